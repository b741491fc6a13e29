/*
 * Binds ReplacementDetailsActivity's view fields to views in its layout and routes clicks on five
 * views to the activity's myClick method. The constructor looks up each required view by id under
 * the given root and assigns it to the matching activity field. For each clickable view it also
 * keeps a reference in a private field, so that unbind can detach the listener later. unbind must
 * be called once, after construction: it nulls every activity field and listener, and a second
 * call throws. Every listener passes the clicked view through, so myClick can tell the buttons
 * apart by that view.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.view.stepview.HorizontalStepView;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;

public class ReplacementDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; clearing it makes a second unbind fail fast instead of touching
     * released views.
     */
    private ReplacementDetailsActivity target;

    /**
     * These five fields keep the views that got click listeners so unbind can remove them; views
     * bound only as fields need no such reference.
     */
    private View viewBtnConfirm;
    private View viewBtnJindu;
    private View viewBtnJilu;
    private View viewReLeftBtn;
    private View viewBtnContactusers;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's content once its layout has been set.
     */
    public ReplacementDetailsActivity_ViewBinding(ReplacementDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class stops binding with an
     * exception whose text is the description string passed here.
     */
    public ReplacementDetailsActivity_ViewBinding(final ReplacementDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
        target.tv_fwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'tv_fwlx'", TextView.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        // btn_confirm is both a field and a click target, so it is found once as a plain View and
        // then cast, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'myClick'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
        viewBtnConfirm = view;
        // The debouncing listener drops a click that follows another too quickly, which keeps a
        // double tap from running myClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jindu, "field 'btn_jindu' and method 'myClick'");
        target.btn_jindu = Utils.castView(view, R.id.btn_jindu, "field 'btn_jindu'", RelativeLayout.class);
        viewBtnJindu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tv_jindu_content = Utils.findRequiredViewAsType(source, R.id.tv_jindu_content, "field 'tv_jindu_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_jilu, "field 'btn_jilu' and method 'myClick'");
        target.btn_jilu = Utils.castView(view, R.id.btn_jilu, "field 'btn_jilu'", RelativeLayout.class);
        viewBtnJilu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.tv_jilu_content = Utils.findRequiredViewAsType(source, R.id.tv_jilu_content, "field 'tv_jilu_content'", TextView.class);
        target.iv_goods_img = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'iv_goods_img'", QyImageView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
        target.tv_prices = Utils.findRequiredViewAsType(source, R.id.tv_prices, "field 'tv_prices'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_fwdd = Utils.findRequiredViewAsType(source, R.id.tv_fwdd, "field 'tv_fwdd'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
        target.tv_linkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tv_linkman'", TextView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.step_view = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'step_view'", HorizontalStepView.class);
        // re_left_btn and btn_Contactusers are bound only for clicks and are not stored on the
        // activity, so only the private fields here hold them.
        view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
        viewReLeftBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Contactusers, "method 'myClick'");
        viewBtnContactusers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    /**
     * Must run after the constructor and only once; the activity's view fields are null afterward,
     * so code that uses them after unbind would hit a NullPointerException.
     */
    @Override
    public void unbind() {
        ReplacementDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeated call hits the check above.
        this.target = null;

        target.appBar = null;
        target.tv_fwlx = null;
        target.content_layout = null;
        target.tv_status = null;
        target.btn_confirm = null;
        target.btn_jindu = null;
        target.tv_jindu_content = null;
        target.btn_jilu = null;
        target.tv_jilu_content = null;
        target.iv_goods_img = null;
        target.tv_goods_name = null;
        target.tv_sku = null;
        target.tv_prices = null;
        target.tv_num = null;
        target.tv_fwdd = null;
        target.tv_time = null;
        target.ll_user_info = null;
        target.tv_linkman = null;
        target.tv_tel = null;
        target.tv_address = null;
        target.step_view = null;

        // Removing each listener drops the anonymous class's reference to the activity, so these
        // views no longer keep it reachable.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewBtnJindu.setOnClickListener(null);
        viewBtnJindu = null;
        viewBtnJilu.setOnClickListener(null);
        viewBtnJilu = null;
        viewReLeftBtn.setOnClickListener(null);
        viewReLeftBtn = null;
        viewBtnContactusers.setOnClickListener(null);
        viewBtnContactusers = null;
    }
}
