/*
 * Assigns HelpContentFragment's recycler field from the view with id recycler inside the given
 * source view, and unbind sets that field back to null.
 */
package com.zennedor.liaisononlinestore.fragment.inventory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class HelpContentFragment_ViewBinding implements Unbinder {
  private HelpContentFragment target;

  public HelpContentFragment_ViewBinding(HelpContentFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpContentFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
