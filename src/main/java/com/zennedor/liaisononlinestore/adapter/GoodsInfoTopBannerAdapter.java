/*
 * Fills each XBanner page with an image loaded from that page's entity URL. It shows a play button
 * over the image only when the entity's type is "video". XBanner calls loadBanner for every page
 * with the page's model and its inflated view.
 */
package com.zennedor.liaisononlinestore.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.GoodsInfoBannerEntity;
import com.qinyang.qybaseutil.util.ImageLoadUtil;
import com.stx.xhb.xbanner.XBanner;

/**
 * 商品图片视频适配器
 */

public class GoodsInfoTopBannerAdapter implements XBanner.XBannerAdapter {

    private Context context;

    public GoodsInfoTopBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {

        // Every model in the banner's data has to be a GoodsInfoBannerEntity, or this cast fails.
        GoodsInfoBannerEntity entity = (GoodsInfoBannerEntity) model;
        ImageView imageView = view.findViewById(R.id.im_content);
        ImageView playImageView = view.findViewById(R.id.im_play_button);
        ImageLoadUtil.showImage(context, (String) entity.getXBannerUrl(),imageView);

        // Putting the constant first means a null type is not an error and hides the button. Both
        // branches set visibility, so the result never depends on the view's earlier state.
        if ("video".equals(entity.getType())) {
            playImageView.setVisibility(View.VISIBLE);
        }else {
            playImageView.setVisibility(View.GONE);
        }
    }
}
