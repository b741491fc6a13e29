/*
 * Connects ExchangegoodsFragment's tab strip and pager fields to the views with ids magic and
 * viewpager inside the given root, and fails if either is missing or has another type. unbind()
 * nulls both fields.
 */
package com.zennedor.liaisononlinestore.fragment.aftersale;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExchangegoodsFragment_ViewBinding implements Unbinder {
  private ExchangegoodsFragment target;

  public ExchangegoodsFragment_ViewBinding(ExchangegoodsFragment target, View source) {
    this.target = target;

    target.magic = Utils.findRequiredViewAsType(source, R.id.magic, "field 'magic'", MagicIndicator.class);
    target.viewpageContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpageContent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExchangegoodsFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.viewpageContent = null;
  }
}
