/*
 * Binds BuyGiveFragment's three @BindView fields. The constructor looks up each view in the source
 * by id, casts it to the field's type and assigns it, and unbind clears the fields again.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyGiveFragment_ViewBinding implements Unbinder {
  private BuyGiveFragment target;

  public BuyGiveFragment_ViewBinding(BuyGiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when no view has that id or the view
    // is of another type.
    target.rcActivity = Utils.findRequiredViewAsType(source, R.id.rc_activity, "field 'rcActivity'", QyRecyclerView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BuyGiveFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcActivity = null;
    target.content_layout = null;
    target.refreshLayout = null;
  }
}
