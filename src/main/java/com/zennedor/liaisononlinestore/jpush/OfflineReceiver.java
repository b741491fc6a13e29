package com.zennedor.liaisononlinestore.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.zennedor.liaisononlinestore.activity.login.LoginActivity;
import com.zennedor.liaisononlinestore.util.UserCacheUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.qinyang.qybaseutil.app.AppManager;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;

/**
 * Forced sign-out: on ACTION_FLAG (the account went offline, e.g. signed in elsewhere) it signs the merchant
 * out the way ShopInfoActivity's logout does and opens LoginActivity.
 */
public class OfflineReceiver extends BroadcastReceiver {
    public static final String ACTION_FLAG = "com.zennedor.liaisononlinestore.OFFLINE";

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushInterface.deleteAlias(context, 1001);
        UserCacheUtil.LogOut();
        NIMClient.getService(AuthService.class).logout();
        AppManager.getAppManager().finishAllActivity();
        SharedPreferencesUtils.ClearData();
        Intent login = new Intent(context, LoginActivity.class);
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(login);
    }
}
