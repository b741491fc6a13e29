/*
 * Connects GoodsManagementActivity's three annotated view fields and its back-button click handler
 * to views found in a root view, and releases them all in unbind. Unbinding twice is refused with
 * an exception.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsManagementActivity_ViewBinding implements Unbinder {
  private GoodsManagementActivity target;

  private View viewReLeftBtn;

  public GoodsManagementActivity_ViewBinding(GoodsManagementActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsManagementActivity_ViewBinding(final GoodsManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'titleBar'", AppTitleBar.class);
    target.md_tab = Utils.findRequiredViewAsType(source, R.id.md_tab, "field 'md_tab'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    // Kept so unbind can detach the listener later.
    viewReLeftBtn = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not call onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManagementActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.md_tab = null;
    target.vp_content = null;

    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
  }
}
