/*
 * Connects ExchangegoodsListFragment's recycler view and refresh layout fields to views found by
 * id in the given root, and fails on a missing or mismatched view. unbind() nulls both fields and
 * releases the fragment.
 */
package com.zennedor.liaisononlinestore.fragment.aftersale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangegoodsListFragment_ViewBinding implements Unbinder {
  private ExchangegoodsListFragment target;

  public ExchangegoodsListFragment_ViewBinding(ExchangegoodsListFragment target, View source) {
    this.target = target;

    target.rcActivity = Utils.findRequiredViewAsType(source, R.id.rc_activity, "field 'rcActivity'", QyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExchangegoodsListFragment target = this.target;
    // Because target is set to null on the first call, calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcActivity = null;
    target.refreshLayout = null;
  }
}
