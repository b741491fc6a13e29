/*
 * Binds GroupbuyingFragment's three view fields from a root view, and later clears them. The
 * constructor finds each id and casts it to the field's type, failing if a view is missing. unbind
 * nulls the same fields and the stored target.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupbuyingFragment_ViewBinding implements Unbinder {
  private GroupbuyingFragment target;

  public GroupbuyingFragment_ViewBinding(GroupbuyingFragment target, View source) {
    this.target = target;

    target.rcActivity = Utils.findRequiredViewAsType(source, R.id.rc_activity, "field 'rcActivity'", QyRecyclerView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GroupbuyingFragment target = this.target;
    // The target is nulled on the first call, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcActivity = null;
    target.content_layout = null;
    target.refreshLayout = null;
  }
}
