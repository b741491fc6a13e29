/*
 * Holds app-wide constants: one shared list of Activity objects, preference keys, default web
 * addresses, an app id string and a date pattern.
 */
package com.zennedor.liaisononlinestore;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Contents {
    /**
     * Only the reference is final; any class may add or remove entries, and ArrayList gives no
     * synchronization across threads.
     */
    public static final List<Activity> activitys = new ArrayList<>();

    public static final String APP_DOWNLOAD_URL = "https://www.storefront.example/";//下载地址
    public static final String TOKEN = "token";

    public static final String SP_AD_IMG = "img";
    public static final String SP_AD_GOTO_URL = "gotourl";
    public static final String SP_IS_FIRST_USE = "First";
    public static final String AD_GOTO_DEFAULT_URL = "https://www.storefront.example";

    public static final String WX_ID = "YOUR_WX_APP_ID";
    public static final String SELECT_TIME_FORMAT = "yyyy/MM/dd";

    public static final String OSS_URL = "oss";
}
