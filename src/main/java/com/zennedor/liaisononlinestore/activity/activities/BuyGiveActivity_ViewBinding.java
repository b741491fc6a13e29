/*
 * Looks up the title bar, tab indicator and pager inside a root view, stores them in a
 * BuyGiveActivity's fields and sends clicks on the left title-bar button to its myClick. The
 * constructor does all the binding at once. unbind reverses it and works once per binding object.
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

public class BuyGiveActivity_ViewBinding implements Unbinder {
  /**
   * Set only until unbind, which nulls it to mark the bindings as cleared.
   */
  private BuyGiveActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View reLeftBtnView;

  public BuyGiveActivity_ViewBinding(BuyGiveActivity target) {
    // Uses the window's decor view as root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BuyGiveActivity_ViewBinding(final BuyGiveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or, for the typed form, if the view has
    // another class.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
    target.viewpageContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpageContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyGiveActivity target = this.target;
    // A second unbind on the same object fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.magic = null;
    target.viewpageContent = null;

    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
