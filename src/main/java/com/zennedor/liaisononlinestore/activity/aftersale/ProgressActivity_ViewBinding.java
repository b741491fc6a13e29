/*
 * Connects ProgressActivity's layout to its fields. The constructor looks up appBar and rcList and
 * routes clicks on the back button to myClick, and unbind reverses each of these steps.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class ProgressActivity_ViewBinding implements Unbinder {
  private ProgressActivity target;

  private View reLeftBtnView;

  public ProgressActivity_ViewBinding(ProgressActivity target) {
    // With only the activity given, every id is looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProgressActivity_ViewBinding(final ProgressActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, naming the field
    // in its message.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", QyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    // The debouncing listener filters rapid repeat taps before calling myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProgressActivity target = this.target;
    // A second unbind throws. Nulling target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.rcList = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
