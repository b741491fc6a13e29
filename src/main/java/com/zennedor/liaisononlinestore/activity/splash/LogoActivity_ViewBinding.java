/*
 * ButterKnife binding for LogoActivity. The constructor assigns the four annotated views and
 * routes clicks on the skip button to skipAd; unbind clears those fields and the listener, and
 * throws if it is called twice.
 */
package com.zennedor.liaisononlinestore.activity.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;

public class LogoActivity_ViewBinding implements Unbinder {
  private LogoActivity target;

  private View viewBtnSkip;

  public LogoActivity_ViewBinding(LogoActivity target) {
    // Looks up the views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LogoActivity_ViewBinding(final LogoActivity target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.layout_banner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'layout_banner'", RelativeLayout.class);
    target.ivWelcomeAd = Utils.findRequiredViewAsType(source, R.id.welcome_ad, "field 'ivWelcomeAd'", ImageView.class);
    // A single lookup serves both the btn_skip field and its click handler; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'skipAd'");
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", TextView.class);
    viewBtnSkip = view;
    // The listener is debounced, so repeated taps made before the first one is handled reach
    // skipAd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipAd();
      }
    });
  }

  @Override
  public void unbind() {
    LogoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.layout_banner = null;
    target.ivWelcomeAd = null;
    target.btn_skip = null;

    // Removing the listener drops the view's reference to the activity.
    viewBtnSkip.setOnClickListener(null);
    viewBtnSkip = null;
  }
}
