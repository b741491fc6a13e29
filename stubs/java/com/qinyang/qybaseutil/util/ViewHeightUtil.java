// Stand-in for the qybaseutil library, written from the app's calls: sizes a view's height from
// the screen width.
package com.qinyang.qybaseutil.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewHeightUtil {
    /** height = ((screenWidth - excludedPx) / columns) * ratioH / ratioW */
    public static void setViewHeight(Context context, View view, int excludedPx, int columns, int ratioW, int ratioH) {
        if (view == null) {
            return;
        }
        int width = (ScreenUtil.getScreenSize(context)[0] - excludedPx) / Math.max(1, columns);
        int height = width * ratioH / Math.max(1, ratioW);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
