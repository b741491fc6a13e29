/*
 * Bottom share sheet with four share targets and a cancel button. Each target dismisses the dialog
 * and hands title, url, content and imageUrl to the matching ShareUtil method. It then notifies
 * the optional OnShareEventLisener. Cancel also dismisses and notifies, so OnShare fires for every
 * button, not only for shares.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.Gravity;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.util.ShareUtil;
import com.qinyang.qybaseutil.app.BaseDialog;

public class SharedDialg extends BaseDialog {
    private String title;
    private String url;
    private String content;
    private String imageUrl;
    private OnShareEventLisener onShareEventLisener;
    private Context context;



    public SharedDialg(Context context, int theme, int resLayout, String title, String url, String content, String imageUrl, OnShareEventLisener onShareEventLisener) {
        super(context, theme, resLayout);
        this.title = title;
        this.url = url;
        this.content = content;
        this.imageUrl = imageUrl;
        this.onShareEventLisener = onShareEventLisener;
        this.context = context;

    }

    /**
     * Overload with no listener, so taps only share and dismiss.
     */
    public static void ShowShared(Context context, String title, String url, String content, String imageUrl) {
        SharedDialg dialg = new SharedDialg(context, R.style.bottom_dialog, R.layout.shared_dialog, title, url, content, imageUrl, null);
        dialg.setGravity(Gravity.BOTTOM);
        dialg.show();
    }

    /**
     * Same as the overload above, but with a listener told after every button.
     */
    public static void ShowShared(Context context, String title, String url, String content, String imageUrl, OnShareEventLisener lisener) {
        SharedDialg dialg = new SharedDialg(context, R.style.bottom_dialog, R.layout.shared_dialog, title, url, content, imageUrl, lisener);
        dialg.setGravity(Gravity.BOTTOM);
        dialg.show();
    }


    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        // Each share handler dismisses first, then shares, then notifies. The listener therefore
        // runs after the share call returns.
        holder.setOnClickListener(R.id.ll_qq, v -> {
            dismiss();
            ShareUtil.ShareQQ(context, title, url, content, imageUrl);
            if (onShareEventLisener != null) {
                onShareEventLisener.OnShare();
            }
        });
        holder.setOnClickListener(R.id.ll_kongjian, v -> {
            dismiss();
            ShareUtil.ShareQZone(context, title, url, content, imageUrl);
            if (onShareEventLisener != null) {
                onShareEventLisener.OnShare();
            }
        });
        holder.setOnClickListener(R.id.ll_weixin, v -> {
            dismiss();
            ShareUtil.ShareWechat(context, title, url, content, imageUrl);
            if (onShareEventLisener != null) {
                onShareEventLisener.OnShare();
            }
        });
        holder.setOnClickListener(R.id.ll_pengyou, v -> {
            dismiss();
            ShareUtil.ShareWechatMoments(context, title, url, content, imageUrl);
            if (onShareEventLisener != null) {
                onShareEventLisener.OnShare();
            }
        });
        // Cancel reaches the same OnShare callback as the share buttons.
        holder.setOnClickListener(R.id.tv_cancel, v -> {
            dismiss();
            if (onShareEventLisener != null) {
                onShareEventLisener.OnShare();
            }
        });
    }

    /**
     * OnShare takes no arguments, so the listener cannot tell which button, cancel included, was
     * tapped.
     */
    public interface OnShareEventLisener {
        void OnShare();
    }

}
