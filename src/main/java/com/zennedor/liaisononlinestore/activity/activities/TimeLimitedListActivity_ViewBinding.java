/*
 * Finds TimeLimitedListActivity's four view fields in a root view, wires the re_left_btn view to
 * myClick, and clears all of them again in unbind. Utils.findRequiredViewAsType throws when an id
 * is missing or the view has the wrong type.
 */
package com.zennedor.liaisononlinestore.activity.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeLimitedListActivity_ViewBinding implements Unbinder {
  private TimeLimitedListActivity target;

  private View reLeftBtnView;

  public TimeLimitedListActivity_ViewBinding(TimeLimitedListActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TimeLimitedListActivity_ViewBinding(final TimeLimitedListActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.rcActivity = Utils.findRequiredViewAsType(source, R.id.rc_activity, "field 'rcActivity'", QyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimeLimitedListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.refreshLayout = null;
    target.content_layout = null;
    target.rcActivity = null;

    // Detaches the listener so the button no longer refers to the activity.
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
