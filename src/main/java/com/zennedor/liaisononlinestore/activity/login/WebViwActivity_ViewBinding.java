/*
 * Binds WebViwActivity's appBar and web_view fields and forwards re_left_btn clicks to its
 * OnClick, where that id triggers onBackPressed. unbind undoes this once.
 */
package com.zennedor.liaisononlinestore.activity.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;

public class WebViwActivity_ViewBinding implements Unbinder {
  private WebViwActivity target;

  private View reLeftBtnView;

  public WebViwActivity_ViewBinding(WebViwActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebViwActivity_ViewBinding(final WebViwActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    reLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViwActivity target = this.target;
    // A repeat unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.web_view = null;

    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
  }
}
