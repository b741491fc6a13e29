// Stand-in for the qybaseutil library, written from the app's calls: logs only in debug mode.
package com.qinyang.qybaseutil.util;

import android.util.Log;

import com.qinyang.qybaseutil.app.BaseAppliction;

public class LogUtil {
    public static void v(String tag, String msg) {
        if (BaseAppliction.isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }
}
