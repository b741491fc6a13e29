/*
 * Wires WithdrawalApplayActivity's annotated fields to views found under a root view. It also
 * routes clicks on the submit button, the withdraw-all text and the back button to the activity's
 * OnClick. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content must already be set. unbind reverses the work: it clears every bound field
 * and detaches the three listeners, and may run only once.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

public class WithdrawalApplayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private WithdrawalApplayActivity target;

  /**
   * These view references are kept only so unbind can remove the click listeners set on them.
   */
  private View tvSubmitView;
  private View tvAllView;
  private View reLeftBtnView;

  public WithdrawalApplayActivity_ViewBinding(WithdrawalApplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalApplayActivity_ViewBinding(final WithdrawalApplayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.et_balance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'et_balance'", EditText.class);
    target.ll_number = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'll_number'", LinearLayout.class);
    target.ll_withdraw_btn = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_btn, "field 'll_withdraw_btn'", LinearLayout.class);
    target.ll_applay_describe = Utils.findRequiredViewAsType(source, R.id.ll_applay_describe, "field 'll_applay_describe'", LinearLayout.class);
    // tv_submit needs both a field and a click handler, so the view is looked up once, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'OnClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.tvApplyNum = Utils.findRequiredViewAsType(source, R.id.tv_apply_num, "field 'tvApplyNum'", TextView.class);
    target.tvHasBalance = Utils.findRequiredViewAsType(source, R.id.tv_has_balance, "field 'tvHasBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'OnClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvHouseholder = Utils.findRequiredViewAsType(source, R.id.tv_householder, "field 'tvHouseholder'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tvLinkman'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_Reason, "field 'tvReason'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    // The back button has no field, only the click route, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    reLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalApplayActivity target = this.target;
    // A second call throws, because the target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.et_balance = null;
    target.ll_number = null;
    target.ll_withdraw_btn = null;
    target.ll_applay_describe = null;
    target.tv_submit = null;
    target.content_layout = null;
    target.tvApplyNum = null;
    target.tvHasBalance = null;
    target.tvAll = null;
    target.tvHouseholder = null;
    target.tvBankNum = null;
    target.tvBankName = null;
    target.tvLinkman = null;
    target.tvReason = null;
    target.tv_tel = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous click handlers.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
