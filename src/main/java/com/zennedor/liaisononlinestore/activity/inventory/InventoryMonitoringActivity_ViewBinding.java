/*
 * Binds an InventoryMonitoringActivity to its view tree: the constructor finds the title bar,
 * recycler, content layout and refresh layout by id and stores them in the activity's fields. It
 * also attaches a debounced click listener to the left back button, which passes the clicked view
 * to the activity's OnClick. unbind undoes all of this and may run only once per binding; a second
 * call throws because target is already null.
 */
package com.zennedor.liaisononlinestore.activity.inventory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InventoryMonitoringActivity_ViewBinding implements Unbinder {
  private InventoryMonitoringActivity target;

  private View viewReLeftBtn;

  public InventoryMonitoringActivity_ViewBinding(InventoryMonitoringActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryMonitoringActivity_ViewBinding(final InventoryMonitoringActivity target,
      View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    // The button is kept in a field so unbind can detach its listener later.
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
    InventoryMonitoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.recycler = null;
    target.content_layout = null;
    target.refreshLayout = null;

    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
  }
}
