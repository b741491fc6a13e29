// Stand-in for XBanner's SimpleBannerInfo: the model of one banner page, written from the app's calls.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
