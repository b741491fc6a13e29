/*
 * Wires SeckillListActivity's appBar, magic and viewpageContent fields and its back-button handler
 * to views found in a source view, and undoes that wiring in unbind. The one-argument constructor
 * uses the activity window's decor view as the source. The two-argument form looks each view up by
 * id and fails if one is missing.
 */
package com.zennedor.liaisononlinestore.activity.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SeckillListActivity_ViewBinding implements Unbinder {
  private SeckillListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View reLeftBtnView;

  public SeckillListActivity_ViewBinding(SeckillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeckillListActivity_ViewBinding(final SeckillListActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
    target.viewpageContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpageContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    // Forwards clicks to myClick, with rapid repeat taps filtered out by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeckillListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.magic = null;
    target.viewpageContent = null;

    // Detaching the listener stops the back button from calling into the activity after unbinding.
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
