/*
 * Static helpers that share a title, link, short text and image URL through ShareSDK to QQ, QZone,
 * WeChat friends or WeChat Moments. Each one builds a Platform.ShareParams, replaces an empty
 * title with a fixed default and an empty text with the title, and cuts the text to its first 30
 * characters. It then gets the platform by name, sets a listener and calls share. The QQ and QZone
 * listeners have empty bodies; the two WeChat listeners log the outcome under the "map" tag.
 */
package com.zennedor.liaisononlinestore.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtil {

    /**
     * QQ share: the link goes in through setTitleUrl, and no share type is set here.
     */
    public static void ShareQQ(Context context, String title, String url, String text, String imgurl) {
        if (TextUtils.isEmpty(title)) {
            title = "示例商城";
        }
        if (TextUtils.isEmpty(text)) {
            text = title;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        if (!TextUtils.isEmpty(title)) {
            sp.setTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            sp.setTitleUrl(url);
        }
        if (!TextUtils.isEmpty(text)) {
            // A 45-character text sends only characters 0 to 29; a text of 30 or fewer characters
            // is sent whole.
            if (text.length() > 30) {
                sp.setText(text.substring(0, 30));
            } else {
                sp.setText(text);
            }
        }
        // imgurl is passed on as given, including null or empty.
        sp.setImageUrl(imgurl);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // All three callbacks have empty bodies, so the outcome of the share is not reported
        // anywhere.
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // The listener is set before share so that it is in place when the result comes back.
        qq.share(sp);
    }

    /**
     * QZone share: the same steps as ShareQQ, plus share type SHARE_WEBPAGE set first.
     */
    public static void ShareQZone(Context context, String title, String url, String text, String imgurl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (TextUtils.isEmpty(title)) {
            title = "示例商城";
        }
        if (TextUtils.isEmpty(text)) {
            text = title;
        }
        if (!TextUtils.isEmpty(title)) {
            sp.setTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            sp.setTitleUrl(url);
        }
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 30) {
                sp.setText(text.substring(0, 30));
            } else {
                sp.setText(text);
            }
        }

        sp.setImageUrl(imgurl);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qzone.share(sp);
    }

    /**
     * WeChat friends: the link goes in through setUrl rather than setTitleUrl, and all parameters
     * are set without emptiness checks.
     */
    public static void ShareWechat(Context context, String title, String url, String text, String imgurl) {

        if (TextUtils.isEmpty(title)) {
            title = "示例商城";
        }
        if (TextUtils.isEmpty(text)) {
            text = title;
        }
        String signature;
        // text is never empty here because it falls back to the title, which in turn falls back to
        // the default.
        if (text.length() > 30) {
            signature = text.substring(0, 30);
        } else {
            signature = text;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(signature);
        sp.setImageUrl(imgurl);
        sp.setUrl(url);
        Platform wxfriend = ShareSDK.getPlatform(Wechat.NAME);

        // Each callback logs the platform, the int code and the result map or error under the
        // "map" tag.
        wxfriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.v("map", "platform=" + platform.toString() + "i==" + i + "hashMap=" + hashMap.toString());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                Log.v("map", "platform=" + platform.toString() + "i==" + i + "throwable=" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.v("map", "platform=" + platform.toString() + "i==" + i);
            }
        });
        wxfriend.share(sp);
    }

    /**
     * The same as ShareWechat, but it sends to the WechatMoments platform.
     */
    public static void ShareWechatMoments(Context context, String title, String url, String text, String imgurl) {

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (TextUtils.isEmpty(title)) {
            title = "示例商城";
        }
        if (TextUtils.isEmpty(text)) {
            text = title;
        }
        sp.setTitle(title);
        if (text.length() > 30) {
            sp.setText(text.substring(0, 30));
        } else {
            sp.setText(text);
        }

        sp.setImageUrl(imgurl);
        sp.setUrl(url);
        Platform wxmoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wxmoments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.v("map", "platform=" + platform.toString() + "i==" + i + "hashMap=" + hashMap.toString());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                Log.v("map", "platform=" + platform.toString() + "i==" + i + "throwable=" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.v("map", "platform=" + platform.toString() + "i==" + i);
            }
        });
        wxmoments.share(sp);
    }
}
