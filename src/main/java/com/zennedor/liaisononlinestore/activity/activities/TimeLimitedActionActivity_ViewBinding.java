/*
 * Connects TimeLimitedActionActivity's view fields to their ids in a source view, routes four
 * clickable views to myClick, and reverses all of it in unbind. The time row and the confirm
 * button are stored in activity fields and also given listeners. The back button and the type row
 * only get listeners. Each clickable view is also kept in its own field here, so unbind can detach
 * exactly the listeners it set.
 */
package com.zennedor.liaisononlinestore.activity.activities;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

public class TimeLimitedActionActivity_ViewBinding implements Unbinder {
  private TimeLimitedActionActivity target;

  private View reLeftBtnView;

  private View llStopTimeView;

  private View ctConfirmView;

  private View llStopTypeView;

  public TimeLimitedActionActivity_ViewBinding(TimeLimitedActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeLimitedActionActivity_ViewBinding(final TimeLimitedActionActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ContentLayout.class);
    target.tvStopType = Utils.findRequiredViewAsType(source, R.id.tv_stop_type, "field 'tvStopType'", TextView.class);
    // This one view is both viewStopTime, whose visibility the activity toggles, and a click
    // target. Because the field is a plain View, no cast is needed.
    view = Utils.findRequiredView(source, R.id.ll_stop_time, "field 'viewStopTime' and method 'myClick'");
    target.viewStopTime = view;
    llStopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ct_confirm, "field 'ctConfirm' and method 'myClick'");
    // castView checks that the found view is a CheckedTextView, which ctConfirm needs for
    // setChecked.
    target.ctConfirm = Utils.castView(view, R.id.ct_confirm, "field 'ctConfirm'", CheckedTextView.class);
    ctConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The type row has no activity field; only its click is bound, which opens the stop-type
    // dialog.
    view = Utils.findRequiredView(source, R.id.ll_stop_type, "method 'myClick'");
    llStopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeLimitedActionActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding.
    target.appBar = null;
    target.contentLayout = null;
    target.tvStopType = null;
    target.viewStopTime = null;
    target.tvStopTime = null;
    target.ctConfirm = null;

    // Removing each listener stops these views from calling myClick on the unbound activity.
    llStopTimeView.setOnClickListener(null);
    llStopTimeView = null;
    ctConfirmView.setOnClickListener(null);
    ctConfirmView = null;
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
    llStopTypeView.setOnClickListener(null);
    llStopTypeView = null;
  }
}
