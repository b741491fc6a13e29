// Stand-in for NetEase NIM UIKit's NimUIKit: no IM service or chat screen is rebuilt; login records the account and succeeds on the main thread, startP2PSession records the peer; written from the app's calls.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {
    private static String account;
    private static String lastP2PSessionAccount;

    public static void init(Context context) {
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        synchronized (NimUIKit.class) {
            account = loginInfo.getAccount();
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(loginInfo));
        }
    }

    public static synchronized String getAccount() {
        return account;
    }

    public static synchronized void startP2PSession(Context context, String peerAccount) {
        lastP2PSessionAccount = peerAccount;
    }

    /** The account of the last startP2PSession call, or null. */
    public static synchronized String getLastP2PSessionAccount() {
        return lastP2PSessionAccount;
    }
}
