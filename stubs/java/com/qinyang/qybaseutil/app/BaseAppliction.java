// Stand-in for the qybaseutil library, written from the app's calls: the base Application that
// stores the application context and runs the app's init hooks.
package com.qinyang.qybaseutil.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public abstract class BaseAppliction extends Application {
    private static Context context;
    /** Read by LogUtil (and the app) to decide debug output. */
    public static boolean isDebug = true;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext() != null ? getApplicationContext() : this;
        if (isMainProcess()) {
            InitCurrentApp();
        }
        InitMultiApp();
    }

    /** Initialisation for the main process only. */
    protected abstract void InitCurrentApp();

    /** Initialisation for every process. */
    protected abstract void InitMultiApp();

    private boolean isMainProcess() {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        return TextUtils.isEmpty(name) || name.equals(getPackageName());
    }
}
