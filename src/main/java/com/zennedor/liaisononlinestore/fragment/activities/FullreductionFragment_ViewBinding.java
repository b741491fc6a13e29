/*
 * Connects the fragment's three view fields to the views with matching ids in the inflated layout,
 * keeping each field's declared type. unbind sets the fields back to null and releases the
 * fragment.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FullreductionFragment_ViewBinding implements Unbinder {
  private FullreductionFragment target;

  public FullreductionFragment_ViewBinding(FullreductionFragment target, View source) {
    this.target = target;

    target.rcActivity = Utils.findRequiredViewAsType(source, R.id.rc_activity, "field 'rcActivity'", QyRecyclerView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullreductionFragment target = this.target;
    // target is nulled just after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcActivity = null;
    target.content_layout = null;
    target.refreshLayout = null;
  }
}
