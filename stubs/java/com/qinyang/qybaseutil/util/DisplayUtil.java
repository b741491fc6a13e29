// Stand-in for the qybaseutil library, written from the app's calls: dp to px without a Context.
package com.qinyang.qybaseutil.util;

import android.content.Context;
import android.content.res.Resources;

import com.qinyang.qybaseutil.app.BaseAppliction;

public class DisplayUtil {
    public static int dip2px(float dp) {
        Context context = BaseAppliction.getContext();
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
