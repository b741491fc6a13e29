/*
 * Binds ProgressOrderActivity's views and click handler. The constructor fills appBar and rcList
 * and hooks the back button to myClick, and unbind clears all three.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class ProgressOrderActivity_ViewBinding implements Unbinder {
  private ProgressOrderActivity target;

  private View reLeftBtnView;

  public ProgressOrderActivity_ViewBinding(ProgressOrderActivity target) {
    // The activity's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ProgressOrderActivity_ViewBinding(final ProgressOrderActivity target, View source) {
    this.target = target;

    // Throws with the field name if the id is absent or the view is not the expected type.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", QyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    // Debouncing filters rapid repeat clicks before they reach myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProgressOrderActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.rcList = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
