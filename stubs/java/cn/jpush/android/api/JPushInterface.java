// Stand-in for JPush's JPushInterface: the push service is not rebuilt; it keeps the alias set by the app, readable with
// getAlias(), and deliver() hands a pushed message to the app as the broadcast it carries; written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias last set, or null after deleteAlias. */
    public static synchronized String getAlias() {
        return alias;
    }

    /** A message pushed to this device (e.g. the account went offline) arrives as the broadcast it carries. */
    public static void deliver(Context context, Intent message) {
        context.sendBroadcast(message);
    }
}
