/*
 * Connects the order-detail screen's view fields and click handlers to the views in its layout,
 * and disconnects them again. The constructor looks up each id under a source view and casts it
 * into the matching field on the activity. For three ids (tv_btn, ll_wuliu, re_left_btn) it also
 * installs a debouncing click listener that passes the clicked view to the activity's OnClick,
 * which tells them apart by id. The target and those three views are kept so unbind can null every
 * field and detach each listener. unbind works once; a second call throws.
 */
package com.zennedor.liaisononlinestore.activity.home;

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
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class GoodsOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null also marks bindings that are already cleared.
   */
  private GoodsOrderInfoActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's tv_btn field refers to the
   * same view.
   */
  private View viewTvBtn;

  private View viewLlWuliu;

  private View viewReLeftBtn;

  /**
   * Searches the window's decor view, so ids are found anywhere in the activity's window; the
   * content view must already be set, or every required lookup fails.
   */
  public GoodsOrderInfoActivity_ViewBinding(GoodsOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view has the wrong class;
   * the quoted text names the field or method in that error.
   */
  public GoodsOrderInfoActivity_ViewBinding(final GoodsOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
    // tv_btn is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field, and the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'OnClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    viewTvBtn = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a fast double tap
    // does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.re_bottom = Utils.findRequiredViewAsType(source, R.id.re_bottom, "field 're_bottom'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_peison_type = Utils.findRequiredViewAsType(source, R.id.tv_peison_type, "field 'tv_peison_type'", TextView.class);
    target.tv_peison_info = Utils.findRequiredViewAsType(source, R.id.tv_peison_info, "field 'tv_peison_info'", TextView.class);
    // ll_wuliu follows the same pattern as tv_btn: one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_wuliu, "field 'll_wuliu' and method 'OnClick'");
    target.ll_wuliu = Utils.castView(view, R.id.ll_wuliu, "field 'll_wuliu'", LinearLayout.class);
    viewLlWuliu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.ll_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
    target.tv_active_price = Utils.findRequiredViewAsType(source, R.id.tv_active_price, "field 'tv_active_price'", TextView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.ll_goods_content = Utils.findRequiredViewAsType(source, R.id.ll_goods_content, "field 'll_goods_content'", LinearLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rvShop, "field 'rvShop'", QyRecyclerView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.layout_order = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layout_order'", LinearLayout.class);
    // re_left_btn has no field on the activity; only its click is bound, so this stored reference
    // is the only one unbind can use.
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
    GoodsOrderInfoActivity target = this.target;
    // A second unbind fails here, before any field access, instead of dereferencing views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity with no references to views from the released
    // layout.
    target.appBar = null;
    target.recycler = null;
    target.tv_btn = null;
    target.content_layout = null;
    target.tv_status = null;
    target.re_bottom = null;
    target.tv_user_name = null;
    target.tv_address = null;
    target.tv_peison_type = null;
    target.tv_peison_info = null;
    target.ll_wuliu = null;
    target.tv_order_num = null;
    target.tv_create_time = null;
    target.ll_pay_type = null;
    target.tv_pay_type = null;
    target.ll_pay_time = null;
    target.tv_pay_time = null;
    target.tv_goods_price = null;
    target.tv_youhui = null;
    target.tv_active_price = null;
    target.tv_jifen = null;
    target.tv_yunfei = null;
    target.tv_pay_money = null;
    target.ll_goods_content = null;
    target.rvShop = null;
    target.tv_shop_name = null;
    target.tv_remark = null;
    target.layout_order = null;

    // The listeners capture the activity, so removing them drops the references from these views
    // back to it.
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
    viewLlWuliu.setOnClickListener(null);
    viewLlWuliu = null;
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
  }
}
