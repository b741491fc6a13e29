/*
 * Finds AftersaleActivity's view fields in a root view and wires btn_back to myClick through a
 * debouncing listener. unbind clears the fields and the listener once. A missing id or a view of
 * the wrong type makes the lookup throw.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AftersaleActivity_ViewBinding implements Unbinder {
  private AftersaleActivity target;

  private View viewBtnBack;

  public AftersaleActivity_ViewBinding(AftersaleActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AftersaleActivity_ViewBinding(final AftersaleActivity target, View source) {
    this.target = target;

    View view;
    // btn_back is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'myClick'");
    // castView throws if btn_back is not an ImageView.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // Repeated quick taps are dropped before reaching myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.rbReturnGoods = Utils.findRequiredViewAsType(source, R.id.rb_return_goods, "field 'rbReturnGoods'", RadioButton.class);
    target.rbExchangeGoods = Utils.findRequiredViewAsType(source, R.id.rb_exchange_goods, "field 'rbExchangeGoods'", RadioButton.class);
    target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
  }

  @Override
  public void unbind() {
    AftersaleActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rbReturnGoods = null;
    target.rbExchangeGoods = null;
    target.segmented = null;
    target.layoutTitle = null;
    target.content_layout = null;

    // Detaches the click listener so the view no longer refers to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
