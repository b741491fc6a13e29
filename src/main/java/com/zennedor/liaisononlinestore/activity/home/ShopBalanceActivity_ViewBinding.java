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
  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewReLeftBtn;

  private View viewReRightBtn;

  private View viewLlTradingRecord;

  private View viewLlRefund;

  private View viewLlWithdraw;

  private View viewLlBalance;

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
    viewTvStartTime = view;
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
    viewTvEndTime = view;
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
    viewReLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_right_btn, "method 'OnClick'");
    viewReRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trading_record, "method 'OnClick'");
    viewLlTradingRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'OnClick'");
    viewLlRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'OnClick'");
    viewLlWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'OnClick'");
    viewLlBalance = view;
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
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
    viewReRightBtn.setOnClickListener(null);
    viewReRightBtn = null;
    viewLlTradingRecord.setOnClickListener(null);
    viewLlTradingRecord = null;
    viewLlRefund.setOnClickListener(null);
    viewLlRefund = null;
    viewLlWithdraw.setOnClickListener(null);
    viewLlWithdraw = null;
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
  }
}
