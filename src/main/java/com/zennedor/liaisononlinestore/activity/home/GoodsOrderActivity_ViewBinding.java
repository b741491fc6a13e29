/*
 * Connects GoodsOrderActivity's four annotated view fields and its back-button click handler to
 * views under a root view, then clears them in unbind. unbind may run only once.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsOrderActivity_ViewBinding implements Unbinder {
  private GoodsOrderActivity target;

  private View viewReLeftBtn;

  public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
    // Looks up views from the window's decor view, so it must run after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.md_tab = Utils.findRequiredViewAsType(source, R.id.md_tab, "field 'md_tab'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    // OnEvent relies on this field to switch between the loading view and the content.
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    // findRequiredView throws if the layout lacks this id. The text names the handler method in
    // that error.
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    viewReLeftBtn = view;
    // The debouncing listener ignores a click that comes too soon after the previous one before it
    // calls the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsOrderActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.md_tab = null;
    target.vp_content = null;
    target.content_layout = null;

    // Detaching the listener stops the button from holding a callback into the released activity.
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
  }
}
