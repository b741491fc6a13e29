package com.zennedor.liaisononlinestore.activity.aftersale;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class AftersaleRecordActivity_ViewBinding implements Unbinder {
  private AftersaleRecordActivity target;

  private View viewReLeftBtn;

  public AftersaleRecordActivity_ViewBinding(AftersaleRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The re_left_btn view is only a click target, so it is found but not stored in a field.
   */
  public AftersaleRecordActivity_ViewBinding(final AftersaleRecordActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", QyRecyclerView.class);
    // Finds AftersaleRecordActivity's title bar and list in a root view, wires re_left_btn to
    // myClick with a debouncing listener, and clears them in unbind. A missing id makes the lookup
    // throw.
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    viewReLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AftersaleRecordActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.rcList = null;

    // Detaches the listener so the button no longer refers to the activity.
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
  }
}
