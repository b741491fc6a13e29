/*
 * Banner item for the XBanner widget holding a path, a type and a video path; path and videoPath
 * are stored with the "oss" shared-preference value prepended, and getXBannerUrl hands that
 * prefixed path to the banner.
 */
package com.zennedor.liaisononlinestore.entity;

import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class GoodsInfoBannerEntity extends SimpleBannerInfo {

    public String getVideoPath() {
        return videoPath;
    }

    // Stored with the OSS base prefix prepended
    public void setVideoPath(String videoPath) {
        this.videoPath = SharedPreferencesUtils.getParam("oss", "") + videoPath;
    }

    private String videoPath;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;


    public GoodsInfoBannerEntity() {
    }

    public GoodsInfoBannerEntity(String path) {
        this.path = SharedPreferencesUtils.getParam("oss", "") + path;
    }

    @Override
    public Object getXBannerUrl() {
        return path;
    }

    private String path;

    public String getPath() {
        return path;
    }

    /**
     * Prefixes on every call, so passing an already prefixed path repeats the prefix, and null
     * becomes the text null.
     */
    public void setPath(String path) {
        this.path = SharedPreferencesUtils.getParam("oss", "") + path;
    }

}
