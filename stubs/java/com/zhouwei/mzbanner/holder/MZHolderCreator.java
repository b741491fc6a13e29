// Stand-in for MZBannerView's holder factory (the app passes it as a () -> new Holder() lambda).
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
