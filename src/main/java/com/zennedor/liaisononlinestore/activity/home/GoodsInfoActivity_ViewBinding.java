/*
 * Wires a GoodsInfoActivity to its layout with ButterKnife. The constructor finds every view by
 * resource ID, stores it directly in the activity's fields and attaches twelve click listeners,
 * each of which calls the activity's single OnClick with the clicked view. unbind undoes this by
 * nulling the fields and detaching the listeners. Binding must happen after the layout exists,
 * because each lookup is required and throws an IllegalStateException naming the field when a view
 * is absent or has an unexpected type. unbind may run only once.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.view.CountDownTextView;
import com.zennedor.liaisononlinestore.view.DeleteLineTextView;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Records whether the binding is live; unbind sets it to null, so a repeated unbind throws.
     */
    private GoodsInfoActivity target;

    /**
     * Each clickable view is kept here as well as in the activity, so unbind can still reach it to
     * remove the listener after the activity's fields are nulled. The order matches the order of
     * the listener blocks below.
     */
    private View viewCoupon;
    private View viewSubtraction;
    private View viewGive;
    private View viewAllGroup;
    private View viewSpecification;
    private View viewTab1;
    private View viewTab2;
    private View viewTab3;
    private View viewSubmit;
    private View viewBack;
    private View viewShare;
    private View viewService;

    public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content view is set. The second constructor also accepts any other root view, such as an
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
        this.target = target;

        View view;
        // Plain field bindings come first. Each call resolves the ID under source and casts the
        // view to the declared class; the quoted text appears only in the exception message when
        // that fails.
        target.re_title = Utils.findRequiredViewAsType(source, R.id.re_title, "field 're_title'", RelativeLayout.class);
        target.top_banner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'top_banner'", XBanner.class);
        target.tab_goods_introduce = Utils.findRequiredViewAsType(source, R.id.tab_goods_introduce, "field 'tab_goods_introduce'", WebView.class);
        target.tag_flow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tag_flow'", TagFlowLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
        target.tab_ct_1 = Utils.findRequiredViewAsType(source, R.id.tab_ct_1, "field 'tab_ct_1'", CheckedTextView.class);
        target.tab_ct_2 = Utils.findRequiredViewAsType(source, R.id.tab_ct_2, "field 'tab_ct_2'", CheckedTextView.class);
        target.tab_ct_3 = Utils.findRequiredViewAsType(source, R.id.tab_ct_3, "field 'tab_ct_3'", CheckedTextView.class);
        // The three tab_line views are bound as plain View without a cast, so any view type in the
        // layout is accepted for them.
        target.tab_line_1 = Utils.findRequiredView(source, R.id.tab_line_1, "field 'tab_line_1'");
        target.tab_line_2 = Utils.findRequiredView(source, R.id.tab_line_2, "field 'tab_line_2'");
        target.tab_line_3 = Utils.findRequiredView(source, R.id.tab_line_3, "field 'tab_line_3'");
        target.skill_time = Utils.findRequiredViewAsType(source, R.id.skill_time, "field 'skill_time'", CountDownTextView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.specification_recycler = Utils.findRequiredViewAsType(source, R.id.specification_recycler, "field 'specification_recycler'", QyRecyclerView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
        target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_selling_price, "field 'tvSellingPrice'", TextView.class);
        // tvOriginalPrice is cast to the project's DeleteLineTextView class, so the layout must
        // declare that view and not a plain TextView, or the cast fails.
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", DeleteLineTextView.class);
        target.layoutSkill = Utils.findRequiredViewAsType(source, R.id.layout_skill, "field 'layoutSkill'", LinearLayout.class);
        target.ll_huodong = Utils.findRequiredViewAsType(source, R.id.ll_huodong, "field 'll_huodong'", LinearLayout.class);
        // For views that are both fields and click targets, findRequiredView fetches the view once
        // and castView checks its type for the field, while the same untyped reference gets the
        // listener. The message names both the field and the method, so a failure points at both
        // uses.
        view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'OnClick'");
        target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
        viewCoupon = view;
        // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself,
        // so a quick double tap on the coupon row calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // tvSubtraction is bound as a plain field with no listener; only layoutSubtraction, bound
        // next, receives clicks.
        target.tvSubtraction = Utils.findRequiredViewAsType(source, R.id.tv_subtraction, "field 'tvSubtraction'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_subtraction, "field 'layoutSubtraction' and method 'OnClick'");
        target.layoutSubtraction = Utils.castView(view, R.id.layout_subtraction, "field 'layoutSubtraction'", LinearLayout.class);
        viewSubtraction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_give, "field 'layoutGive' and method 'OnClick'");
        target.layoutGive = Utils.castView(view, R.id.layout_give, "field 'layoutGive'", LinearLayout.class);
        viewGive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // layoutPromotion and the group text views are bound without listeners; among the group
        // views, only re_all_group is clickable.
        target.layoutPromotion = Utils.findRequiredViewAsType(source, R.id.layout_Promotion, "field 'layoutPromotion'", LinearLayout.class);
        target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
        target.tvGroupAll = Utils.findRequiredViewAsType(source, R.id.tv_group_all, "field 'tvGroupAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_all_group, "field 'reAllGroup' and method 'OnClick'");
        target.reAllGroup = Utils.castView(view, R.id.re_all_group, "field 'reAllGroup'", RelativeLayout.class);
        viewAllGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.layoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layoutGroup'", LinearLayout.class);
        target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
        target.tvSelectSku = Utils.findRequiredViewAsType(source, R.id.tv_select_sku, "field 'tvSelectSku'", TextView.class);
        // ll_specification forwards clicks to the same OnClick as every other clickable view here,
        // so OnClick must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_specification, "field 'llSpecification' and method 'OnClick'");
        target.llSpecification = Utils.castView(view, R.id.ll_specification, "field 'llSpecification'", LinearLayout.class);
        viewSpecification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The three tab rows re_tab_1 to re_tab_3 are the click targets, while the CheckedTextView
        // and line views bound earlier are separate fields with no listeners.
        view = Utils.findRequiredView(source, R.id.re_tab_1, "field 'reTab1' and method 'OnClick'");
        target.reTab1 = Utils.castView(view, R.id.re_tab_1, "field 'reTab1'", RelativeLayout.class);
        viewTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_tab_2, "field 'reTab2' and method 'OnClick'");
        target.reTab2 = Utils.castView(view, R.id.re_tab_2, "field 'reTab2'", RelativeLayout.class);
        viewTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_tab_3, "field 'reTab3' and method 'OnClick'");
        target.reTab3 = Utils.castView(view, R.id.re_tab_3, "field 'reTab3'", RelativeLayout.class);
        viewTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
        // tv_submit is cast to TextView, so a change of its type in the layout breaks binding at
        // runtime rather than at compile time.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'OnClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The back and share click targets are the RelativeLayouts re_back and re_share; the image
        // views back_bt and share_bt bound at the end get no listeners.
        view = Utils.findRequiredView(source, R.id.re_back, "field 'reBack' and method 'OnClick'");
        target.reBack = Utils.castView(view, R.id.re_back, "field 'reBack'", RelativeLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_share, "field 'reShare' and method 'OnClick'");
        target.reShare = Utils.castView(view, R.id.re_share, "field 'reShare'", RelativeLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // content_layout, tv_skil_tip and tv_manjian are plain field bindings placed between
        // listener blocks; their position only decides which absent view is reported first.
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
        target.tv_skil_tip = Utils.findRequiredViewAsType(source, R.id.tv_skil_tip, "field 'tv_skil_tip'", TextView.class);
        target.tv_manjian = Utils.findRequiredViewAsType(source, R.id.tv_manjian, "field 'tv_manjian'", TextView.class);
        // ll_service is the last of the twelve click targets, stored in viewService for unbind.
        view = Utils.findRequiredView(source, R.id.ll_service, "field 'll_service' and method 'OnClick'");
        target.ll_service = Utils.castView(view, R.id.ll_service, "field 'll_service'", LinearLayout.class);
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_serversku = Utils.findRequiredViewAsType(source, R.id.ll_serversku, "field 'll_serversku'", LinearLayout.class);
        // back_bt and share_bt use the QyImageView type; a layout that declares another image view
        // class there makes the cast throw.
        target.back_bt = Utils.findRequiredViewAsType(source, R.id.back_bt, "field 'back_bt'", QyImageView.class);
        target.share_bt = Utils.findRequiredViewAsType(source, R.id.share_bt, "field 'share_bt'", QyImageView.class);
    }

    /**
     * Nulls every field the constructor assigned, then detaches the twelve listeners, so the
     * activity no longer holds the views and the views no longer hold listeners that capture the
     * activity.
     */
    @Override
    public void unbind() {
        // Copying target into a local before nulling the field lets the rest of the method clear
        // the activity, while a second call sees null and throws.
        GoodsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must name every field bound above; a field left out would keep its view after
        // unbind.
        target.re_title = null;
        target.top_banner = null;
        target.tab_goods_introduce = null;
        target.tag_flow = null;
        target.recycler = null;
        target.tab_ct_1 = null;
        target.tab_ct_2 = null;
        target.tab_ct_3 = null;
        target.tab_line_1 = null;
        target.tab_line_2 = null;
        target.tab_line_3 = null;
        target.skill_time = null;
        target.scroll_view = null;
        target.specification_recycler = null;
        target.tvGoodsName = null;
        target.tvGoodsIntro = null;
        target.tvSellingPrice = null;
        target.tvOriginalPrice = null;
        target.layoutSkill = null;
        target.ll_huodong = null;
        target.layoutCoupon = null;
        target.tvSubtraction = null;
        target.layoutSubtraction = null;
        target.tvGive = null;
        target.layoutGive = null;
        target.layoutPromotion = null;
        target.tvGroupNum = null;
        target.tvGroupAll = null;
        target.reAllGroup = null;
        target.layoutGroup = null;
        target.tvServer = null;
        target.tvSelectSku = null;
        target.llSpecification = null;
        target.reTab1 = null;
        target.reTab2 = null;
        target.reTab3 = null;
        target.llTab = null;
        target.tvSubmit = null;
        target.reBack = null;
        target.reShare = null;
        target.content_layout = null;
        target.tv_skil_tip = null;
        target.tv_manjian = null;
        target.ll_service = null;
        target.ll_serversku = null;
        target.back_bt = null;
        target.share_bt = null;

        // setOnClickListener(null) drops the anonymous listeners, each of which captures the final
        // target parameter (the activity); the binding's own view references are nulled
        // afterwards.
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewSubtraction.setOnClickListener(null);
        viewSubtraction = null;
        viewGive.setOnClickListener(null);
        viewGive = null;
        viewAllGroup.setOnClickListener(null);
        viewAllGroup = null;
        viewSpecification.setOnClickListener(null);
        viewSpecification = null;
        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewTab2.setOnClickListener(null);
        viewTab2 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewService.setOnClickListener(null);
        viewService = null;
    }
}
