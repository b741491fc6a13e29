/*
 * Binds SessionActivity's title bar field and routes clicks on re_left_btn to myClick, then clears
 * both in unbind. It follows the same pattern as SeacherActivity_ViewBinding, but with one field
 * and one click target.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;

public class SessionActivity_ViewBinding implements Unbinder {
  private SessionActivity target;

  private View reLeftBtnView;

  @UiThread
  public SessionActivity_ViewBinding(SessionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionActivity_ViewBinding(final SessionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if appBar is missing or is not an AppTitleBar, so the layout must contain it.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    // Debouncing drops a click that arrives right after a previous one, so a double tap closes the
    // screen through myClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;

    // Removing the listener drops its anonymous class, which holds a reference to the activity.
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
