/*
 * Connects SafetyCenterActivity's five view fields to its layout and sends debounced clicks on
 * four rows (back, phone, password, email) to its single OnClick, which tells them apart by view
 * id. The four clickable views are kept so unbind can detach their listeners after nulling the
 * fields. unbind works once; a second call throws.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

public class SafetyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the marker that bindings were already cleared.
   */
  private SafetyCenterActivity target;

  /**
   * None of the four clickable rows has a field on the activity, so these references are the only
   * way unbind can reach them.
   */
  private View viewReLeftBtn;

  private View viewRePhone;

  private View viewRePwd;

  private View viewReEmail;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public SafetyCenterActivity_ViewBinding(SafetyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view class makes the constructor throw, with the quoted text naming
   * the field or method.
   */
  public SafetyCenterActivity_ViewBinding(final SafetyCenterActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.tv_bind_tel = Utils.findRequiredViewAsType(source, R.id.tv_bind_tel, "field 'tv_bind_tel'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_email_state = Utils.findRequiredViewAsType(source, R.id.tv_email_state, "field 'tv_email_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    viewReLeftBtn = view;
    // All four listeners forward the clicked view, and debouncing stops a fast double tap from
    // opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_phone, "method 'OnClick'");
    viewRePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_pwd, "method 'OnClick'");
    viewRePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_email, "method 'OnClick'");
    viewReEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafetyCenterActivity target = this.target;
    // Guards against a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.tv_bind_tel = null;
    target.content_layout = null;
    target.tv_email = null;
    target.tv_email_state = null;

    // The listeners capture the activity, so each one is removed before its view reference is
    // dropped.
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
    viewRePhone.setOnClickListener(null);
    viewRePhone = null;
    viewRePwd.setOnClickListener(null);
    viewRePwd = null;
    viewReEmail.setOnClickListener(null);
    viewReEmail = null;
  }
}
