/*
 * Assigns a GroupbuyingActivity's title bar, indicator and pager, found in a root view, to its
 * fields and attaches a debounced listener on the left title-bar button that calls myClick. unbind
 * clears fields and listener and may run only once.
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

public class GroupbuyingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards signals cleared bindings.
   */
  private GroupbuyingActivity target;

  /**
   * Stored so unbind can remove the click listener later.
   */
  private View reLeftBtnView;

  public GroupbuyingActivity_ViewBinding(GroupbuyingActivity target) {
    // Takes the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public GroupbuyingActivity_ViewBinding(final GroupbuyingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view is of the wrong class.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
    target.viewpageContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpageContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    // Rapid repeat taps before the listener re-enables on the main thread do not reach myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupbuyingActivity target = this.target;
    // Throws when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.magic = null;
    target.viewpageContent = null;

    // The listener is removed so a tap after unbinding cannot call myClick.
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
