/*
 * Binds a FullreductionActivity's title bar, indicator and pager from a root view into its fields,
 * and routes debounced taps on the left title-bar button to its myClick. unbind undoes both steps
 * once and throws if repeated.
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

public class FullreductionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then treats null as already unbound.
   */
  private FullreductionActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View reLeftBtnView;

  public FullreductionActivity_ViewBinding(FullreductionActivity target) {
    // Root is the decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FullreductionActivity_ViewBinding(final FullreductionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here instead of leaving the field null.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
    target.viewpageContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpageContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'myClick'");
    reLeftBtnView = view;
    // Extra clicks arriving before the listener re-enables itself on the main thread are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FullreductionActivity target = this.target;
    // A second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.magic = null;
    target.viewpageContent = null;

    // Detaching first means a later tap cannot reach an activity whose fields are cleared.
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
