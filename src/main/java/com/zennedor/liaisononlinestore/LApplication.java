/*
 * Sets up the app process in three places: global pull-to-refresh defaults in the constructor,
 * then crash reporting, network headers, push and a broadcast receiver in InitCurrentApp, and the
 * NIM chat client in InitMultiApp, whose UI kit starts only in the main process.
 */
package com.zennedor.liaisononlinestore;

import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.zennedor.liaisononlinestore.jpush.OfflineReceiver;
import com.zennedor.liaisononlinestore.nimkit.NimSDKOptionConfig;
import com.zennedor.liaisononlinestore.nimkit.SessionHelper;
import com.mob.MobSDK;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.qinyang.qybaseutil.app.BaseAppliction;
import com.qinyang.qybaseutil.network.QyOkhttpUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.simple.spiderman.SpiderMan;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LApplication extends BaseAppliction {
    private LocalBroadcastManager localBroadcastManager;
    private OfflineReceiver receiver;

    public LApplication() {
        // Runs at construction, before any layout can exist, so every SmartRefreshLayout built
        // later gets these defaults: content stays usable while loading, auto and short-content
        // load more are off, and a drag rate of 0.3 moves the layout by 0.3 of the finger travel.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setDisableContentWhenLoading(false);
            layout.setEnableAutoLoadMore(false);
            layout.setDragRate(0.3f);
            layout.setHeaderMaxDragRate(2f);
            layout.setFooterMaxDragRate(2f);
            layout.setEnableLoadMoreWhenContentNotFull(false);
        });
    }

    @Override
    protected void InitCurrentApp() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);//初始化bugly
        MobSDK.init(this);
        SpiderMan.init(this);
        // Set before JPush reads it two lines down, so push debug mode is off; moving it below
        // would pass whatever value the base class held before.
        isDebug=false;
        initNetWork();
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(getContext());

        receiver = new OfflineReceiver();
        IntentFilter intentFilter = new IntentFilter(OfflineReceiver.ACTION_FLAG);
        // Registered on the application with registerReceiver, so it gets system-wide broadcasts
        // carrying OfflineReceiver.ACTION_FLAG, not local ones.
        registerReceiver(receiver,intentFilter);
    }

    @Override
    protected void InitMultiApp() {
        // A null from getLoginInfo starts the client without an account; when both stored values
        // are present it starts with that login.
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this.getContext()));
        if (NIMUtil.isMainProcess(this.getContext())) {
            initUiKit();
        }
    }

    private void initNetWork() {
        SharedPreferencesUtils.setParam("jsonKey", "dinosaur.json");
        List<HashMap<String, String>> headlist = new ArrayList<>();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("api-version", "1");
        headers.put(Contents.TOKEN, null);
        headlist.add(headers);
        QyOkhttpUtil.QyOkinit(headlist);
    }

    private void initUiKit() {
        NimUIKit.init(this);
        SessionHelper.init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceiver(receiver);
    }

    private LoginInfo getLoginInfo() {
        String acc = (String) SharedPreferencesUtils.getParam("nim_acc", "");
        String token = (String) SharedPreferencesUtils.getParam("nim_token", "");
        // Both values must be non-empty; missing keys default to "", so a stored account without a
        // token still yields null.
        if (!TextUtils.isEmpty(acc) && !TextUtils.isEmpty(token) ) {
            return new LoginInfo(acc, token);
        } else {
            return null;
        }
    }
}
