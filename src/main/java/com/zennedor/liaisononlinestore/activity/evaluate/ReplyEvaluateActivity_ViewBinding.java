/*
 * Connects ReplyEvaluateActivity's annotated view fields and its OnClick handler to the views in
 * its layout. The constructor finds each view by id, casts it to the field's type and writes it
 * straight into the activity. Five clickable views get a listener that forwards to target.OnClick,
 * and those views are kept here so unbind can later detach the listeners. unbind clears both the
 * activity's fields and those listeners, and it can succeed only once per binding.
 */
package com.zennedor.liaisononlinestore.activity.evaluate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xl.ratingbar.MyRatingBar;

public class ReplyEvaluateActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a second unbind is
     * detected.
     */
    private ReplyEvaluateActivity target;

    /**
     * This field and the four below it hold the click-target views only so unbind can remove their
     * listeners.
     */
    private View viewTvShowList;

    private View viewTvSend;

    private View viewReVideo;

    private View viewTvInput;

    private View viewReLeftBtn;

    public ReplyEvaluateActivity_ViewBinding(ReplyEvaluateActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReplyEvaluateActivity_ViewBinding(final ReplyEvaluateActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type. A layout
        // change that drops or retypes any of these ids therefore fails at bind time.
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
        // A view that is both a field and a click target is found once and then cast, so one
        // lookup serves both.
        view = Utils.findRequiredView(source, R.id.tv_show_list, "field 'tvShowList' and method 'OnClick'");
        target.tvShowList = Utils.castView(view, R.id.tv_show_list, "field 'tvShowList'", TextView.class);
        viewTvShowList = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'OnClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        viewTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", QyImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.ratingBarGoods = Utils.findRequiredViewAsType(source, R.id.ratingBar_goods, "field 'ratingBarGoods'", MyRatingBar.class);
        target.ratingBarLogistics = Utils.findRequiredViewAsType(source, R.id.ratingBar_logistics, "field 'ratingBarLogistics'", MyRatingBar.class);
        target.ratingBarServer = Utils.findRequiredViewAsType(source, R.id.ratingBar_server, "field 'ratingBarServer'", MyRatingBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.re_video, "field 're_video' and method 'OnClick'");
        target.re_video = Utils.castView(view, R.id.re_video, "field 're_video'", RelativeLayout.class);
        viewReVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.video_cove = Utils.findRequiredViewAsType(source, R.id.video_cove, "field 'video_cove'", QyImageView.class);
        target.revert_recycler = Utils.findRequiredViewAsType(source, R.id.revert_recycler, "field 'revert_recycler'", QyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_input, "field 'tv_input' and method 'OnClick'");
        target.tv_input = Utils.castView(view, R.id.tv_input, "field 'tv_input'", TextView.class);
        viewTvInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_append_comment = Utils.findRequiredViewAsType(source, R.id.ll_append_comment, "field 'll_append_comment'", LinearLayout.class);
        target.tv_append_comment = Utils.findRequiredViewAsType(source, R.id.tv_append_comment, "field 'tv_append_comment'", TextView.class);
        // re_left_btn has no field in the activity; it is looked up only so the back action can be
        // attached to it.
        view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
        viewReLeftBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReplyEvaluateActivity target = this.target;
        // Calling unbind a second time throws instead of clearing everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any code in the activity that uses these fields gets null.
        target.appBar = null;
        target.tvShowList = null;
        target.tvSend = null;
        target.ivGoods = null;
        target.tvGoodsName = null;
        target.tvType = null;
        target.tvPrice = null;
        target.tvGoodsNum = null;
        target.ratingBarGoods = null;
        target.ratingBarLogistics = null;
        target.ratingBarServer = null;
        target.tvContent = null;
        target.recycler = null;
        target.re_video = null;
        target.video_cove = null;
        target.revert_recycler = null;
        target.tv_input = null;
        target.ll_bottom = null;
        target.content_layout = null;
        target.refreshLayout = null;
        target.ll_append_comment = null;
        target.tv_append_comment = null;

        // Removing the listeners stops the views from calling into the activity after unbinding.
        viewTvShowList.setOnClickListener(null);
        viewTvShowList = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
        viewReVideo.setOnClickListener(null);
        viewReVideo = null;
        viewTvInput.setOnClickListener(null);
        viewTvInput = null;
        viewReLeftBtn.setOnClickListener(null);
        viewReLeftBtn = null;
    }
}
