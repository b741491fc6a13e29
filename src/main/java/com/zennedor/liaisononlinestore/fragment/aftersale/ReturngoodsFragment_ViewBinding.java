/*
 * Attaches the tab indicator and the pager from the inflated layout to ReturngoodsFragment by view
 * id; findRequiredViewAsType fails if either view is missing or has the wrong type. unbind clears
 * both fields and may run only once, because a second call finds the target already cleared and
 * throws IllegalStateException.
 */
package com.zennedor.liaisononlinestore.fragment.aftersale;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReturngoodsFragment_ViewBinding implements Unbinder {
  private ReturngoodsFragment target;

  public ReturngoodsFragment_ViewBinding(ReturngoodsFragment target, View source) {
    this.target = target;

    target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
    target.viewpageContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpageContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReturngoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.viewpageContent = null;
  }
}
