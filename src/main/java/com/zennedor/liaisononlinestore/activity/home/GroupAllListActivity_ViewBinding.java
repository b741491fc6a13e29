/*
 * Connects GroupAllListActivity's recycler and appBar fields to its layout and sends debounced
 * clicks on re_left_btn to its OnClick. unbind nulls both fields, removes that listener, and
 * throws if called a second time.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class GroupAllListActivity_ViewBinding implements Unbinder {
  private GroupAllListActivity target;

  private View viewReLeftBtn;

  public GroupAllListActivity_ViewBinding(GroupAllListActivity target) {
    // Binds against the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupAllListActivity_ViewBinding(final GroupAllListActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    // The back button has no field on the activity, so this reference is kept only so unbind can
    // detach its listener.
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
    GroupAllListActivity target = this.target;
    // null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.appBar = null;

    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
  }
}
