/*
 * Finds the views of a LoginActivity layout, stores them in the activity's fields, and sends
 * clicks on seven of them to the activity's single OnClick method. The constructor does all
 * lookups and listener wiring in one pass. unbind undoes both steps: it nulls the activity's
 * fields, then detaches the listeners through the private View references kept here. Four
 * clickable views (re_active, re_pwd, tv_register, ll_link_xieyi) have no activity field, so these
 * references are the only handle on them. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.zennedor.liaisononlinestore.activity.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to tell whether bindings are still
   * live.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener; unbind nulls the activity's field first, so
   * it cannot reach the view that way.
   */
  private View tvForgetPwdView;
  private View tvMsgCodeView;
  private View ctLoginView;
  private View reActiveView;
  private View rePwdView;
  private View tvRegisterView;
  private View llLinkXieyiView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ct_active_login = Utils.findRequiredViewAsType(source, R.id.ct_active_login, "field 'ct_active_login'", CheckedTextView.class);
    target.ct_pwd_loing = Utils.findRequiredViewAsType(source, R.id.ct_pwd_loing, "field 'ct_pwd_loing'", CheckedTextView.class);
    target.line_active = Utils.findRequiredView(source, R.id.line_active, "field 'line_active'");
    target.line_pwd = Utils.findRequiredView(source, R.id.line_pwd, "field 'line_pwd'");
    View view;
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field, so the field and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'OnClick'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    tvForgetPwdView = view;
    // The debouncing listener drops further clicks while an earlier debounced click is still
    // pending, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view to the same OnClick, which must switch on the view
        // id to tell the seven sources apart.
        target.OnClick(p0);
      }
    });
    target.et_active_phone = Utils.findRequiredViewAsType(source, R.id.et_active_phone, "field 'et_active_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.ll_active_root = Utils.findRequiredViewAsType(source, R.id.ll_active_root, "field 'll_active_root'", LinearLayout.class);
    target.ll_pwd_root = Utils.findRequiredViewAsType(source, R.id.ll_pwd_root, "field 'll_pwd_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_code, "field 'tv_msg_code' and method 'OnClick'");
    target.tv_msg_code = Utils.castView(view, R.id.tv_msg_code, "field 'tv_msg_code'", TextView.class);
    tvMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_phone = Utils.findRequiredViewAsType(source, R.id.et_pwd_phone, "field 'et_pwd_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ct_login, "field 'ct_login' and method 'OnClick'");
    target.ct_login = Utils.castView(view, R.id.ct_login, "field 'ct_login'", CheckedTextView.class);
    ctLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ContentLayout.class);
    // Click-only view: it has no activity field, so reActiveView is its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.re_active, "method 'OnClick'");
    reActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_pwd, "method 'OnClick'");
    rePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'OnClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_link_xieyi, "method 'OnClick'");
    llLinkXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears this.target before any other work, so a repeated call
    // hits the guard instead of nulling fields twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ct_active_login = null;
    target.ct_pwd_loing = null;
    target.line_active = null;
    target.line_pwd = null;
    target.tv_forget_pwd = null;
    target.et_active_phone = null;
    target.et_code = null;
    target.ll_active_root = null;
    target.ll_pwd_root = null;
    target.tv_msg_code = null;
    target.et_pwd = null;
    target.et_pwd_phone = null;
    target.ct_login = null;
    target.contentLayout = null;

    // All seven references are set in the constructor and cleared only here after the guard, so
    // none is null at this point.
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvMsgCodeView.setOnClickListener(null);
    tvMsgCodeView = null;
    ctLoginView.setOnClickListener(null);
    ctLoginView = null;
    reActiveView.setOnClickListener(null);
    reActiveView = null;
    rePwdView.setOnClickListener(null);
    rePwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    llLinkXieyiView.setOnClickListener(null);
    llLinkXieyiView = null;
  }
}
