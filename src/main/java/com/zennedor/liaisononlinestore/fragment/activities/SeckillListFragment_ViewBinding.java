/*
 * Connects SeckillListFragment's recycler view, content layout and refresh layout fields to views
 * found by id inside the given root view, and fails if any of them is missing or has another type.
 * unbind() clears those fields and drops the fragment, so it can run only once per binding.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeckillListFragment_ViewBinding implements Unbinder {
  private SeckillListFragment target;

  public SeckillListFragment_ViewBinding(SeckillListFragment target, View source) {
    this.target = target;

    target.rcActivity = Utils.findRequiredViewAsType(source, R.id.rc_activity, "field 'rcActivity'", QyRecyclerView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SeckillListFragment target = this.target;
    // Because target is set to null on the first call, a second unbind() call throws here instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcActivity = null;
    target.content_layout = null;
    target.refreshLayout = null;
  }
}
