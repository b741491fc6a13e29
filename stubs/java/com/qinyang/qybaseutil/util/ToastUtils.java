// Stand-in for the qybaseutil library, written from the app's calls: real android.widget.Toast
// messages shown with the application context on the main thread.
package com.qinyang.qybaseutil.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.qinyang.qybaseutil.app.BaseAppliction;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** type 1 shows a long toast, any other value a short one; null or empty messages are ignored. */
    public static void showToast(String msg, int type) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable show = () -> {
            Context context = BaseAppliction.getContext();
            if (context != null) {
                Toast.makeText(context, msg, type == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void showToast(int stringResId, int type) {
        Context context = BaseAppliction.getContext();
        if (context != null) {
            showToast(context.getString(stringResId), type);
        }
    }
}
