package com.zennedor.liaisononlinestore.nimkit;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * Options LApplication hands to NIMClient.init in every process.
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        return new SDKOptions();
    }
}
