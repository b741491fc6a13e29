/*
 * Binds the activity's layout views to its fields and routes eight clickable views to its single
 * OnClick method. Each clickable view is also kept in a field of its own, so unbind can detach its
 * listener later. The two-argument constructor does the lookups under a given root view; the
 * one-argument form uses the window's decor view. unbind clears every field and listener and may
 * run only once.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

public class ShopBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ShopBalanceActivity target;

  /**
   * The view7f… fields keep each click source only so unbind can remove its listener.
   */
  private View view7f0802a5;

  private View view7f0802ad;

  private View view7f0800ae;

  private View view7f08009e;

  private View view7f0800a6;

  private View view7f080089;

  private View view7f08035c;

  private View view7f080284;

  public ShopBalanceActivity_ViewBinding(ShopBalanceActivity target) {
    // Uses the whole window as the root, so every id must appear somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public ShopBalanceActivity_ViewBinding(final ShopBalanceActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when the id is missing, with a message naming the field; the
    // AsType forms also check the view's class.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.line_indicator = Utils.findRequiredView(source, R.id.line_indicator, "field 'line_indicator'");
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'vp_content'", ViewPager.class);
    // tv_start_time is both a field and a click source, so the found view is cast for the field
    // and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'OnClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view7f0802a5 = view;
    // A DebouncingOnClickListener drops clicks that follow another click too closely, so a quick
    // double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'OnClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view7f0802ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.tv_jiaoyi_money = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_money, "field 'tv_jiaoyi_money'", TextView.class);
    target.tv_tuikuan_money = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_money, "field 'tv_tuikuan_money'", TextView.class);
    target.tv_tixian_money = Utils.findRequiredViewAsType(source, R.id.tv_tixian_money, "field 'tv_tixian_money'", TextView.class);
    target.tv_chongzhi_money = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi_money, "field 'tv_chongzhi_money'", TextView.class);
    target.tv_balance_total = Utils.findRequiredViewAsType(source, R.id.tv_balance_total, "field 'tv_balance_total'", TextView.class);
    // This view and the four after it only take clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_right_btn, "method 'OnClick'");
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trading_record, "method 'OnClick'");
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'OnClick'");
    view7f080089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'OnClick'");
    view7f08035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'OnClick'");
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopBalanceActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even if a later step fails, a repeat call is still caught.
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.appBar = null;
    target.line_indicator = null;
    target.vp_content = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.content_layout = null;
    target.tv_jiaoyi_money = null;
    target.tv_tuikuan_money = null;
    target.tv_tixian_money = null;
    target.tv_chongzhi_money = null;
    target.tv_balance_total = null;

    // Removing each listener drops its reference to the activity before the view field itself is
    // cleared.
    view7f0802a5.setOnClickListener(null);
    view7f0802a5 = null;
    view7f0802ad.setOnClickListener(null);
    view7f0802ad = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f080089.setOnClickListener(null);
    view7f080089 = null;
    view7f08035c.setOnClickListener(null);
    view7f08035c = null;
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
  }
}
