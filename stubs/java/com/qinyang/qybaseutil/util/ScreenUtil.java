// Stand-in for the qybaseutil library, written from the app's calls: screen size in pixels.
package com.qinyang.qybaseutil.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /** {widthPx, heightPx} */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
