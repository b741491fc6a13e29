// Stand-in for the qybaseutil library, written from the app's calls: colour with a replaced alpha.
package com.qinyang.qybaseutil.util;

public class ColorUtil {
    /** baseColor with its alpha set to alpha (clamped to [0,1]) * 255. */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        float a = Math.max(0f, Math.min(1f, alpha));
        return ((int) (a * 255) << 24) | (baseColor & 0x00FFFFFF);
    }
}
