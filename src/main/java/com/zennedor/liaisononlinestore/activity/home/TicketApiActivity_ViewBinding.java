/*
 * Binds TicketApiActivity's titleBar and rvCoupon to their layout views, throwing if either id is
 * missing or of another type; unbind nulls both fields and throws if called a second time.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class TicketApiActivity_ViewBinding implements Unbinder {
  private TicketApiActivity target;

  public TicketApiActivity_ViewBinding(TicketApiActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TicketApiActivity_ViewBinding(TicketApiActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", AppTitleBar.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rvCoupon, "field 'rvCoupon'", QyRecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketApiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvCoupon = null;
  }
}
