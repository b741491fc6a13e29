/*
 * Attaches the list fragment's recycler view and refresh layout from the inflated view by id;
 * findRequiredViewAsType fails if either view is missing or has the wrong type. unbind clears both
 * fields and may run only once, because a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.zennedor.liaisononlinestore.fragment.aftersale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReturngoodsListFragment_ViewBinding implements Unbinder {
  private ReturngoodsListFragment target;

  public ReturngoodsListFragment_ViewBinding(ReturngoodsListFragment target, View source) {
    this.target = target;

    target.rcActivity = Utils.findRequiredViewAsType(source, R.id.rc_activity, "field 'rcActivity'", QyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReturngoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcActivity = null;
    target.refreshLayout = null;
  }
}
