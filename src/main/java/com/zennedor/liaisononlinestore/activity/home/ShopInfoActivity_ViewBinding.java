/*
 * Connects ShopInfoActivity to its layout. The constructor finds five views into the activity's
 * fields and attaches debounced click listeners to six views, each forwarding to OnClick. Each
 * clickable view is kept so unbind can detach it. unbind clears fields and listeners and may run
 * only once.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  private ShopInfoActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewLlApprove;

  private View viewLlExit;

  private View viewLlSafety;

  private View viewLlShopNotice;

  private View viewReLeftBtn;

  private View viewReLogo;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set; a required
   * id that is not found makes the lookup throw, and the quoted name appears in the error.
   */
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup also casts to the declared type, so a layout view of another class fails here
    // instead of later in the activity.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.im_logo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'im_logo'", QyImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_shop_info = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tv_shop_info'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    viewReLeftBtn = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so OnClick is not run twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_approve, "method 'OnClick'");
    viewLlApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safety, "method 'OnClick'");
    viewLlSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exit, "method 'OnClick'");
    viewLlExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_logo, "method 'OnClick'");
    viewReLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_notice, "method 'OnClick'");
    viewLlShopNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.im_logo = null;
    target.tv_shop_name = null;
    target.tv_shop_info = null;
    target.content_layout = null;

    // Detaching the listeners drops their references to the activity, which each anonymous
    // listener captures as target.
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
    viewLlApprove.setOnClickListener(null);
    viewLlApprove = null;
    viewLlSafety.setOnClickListener(null);
    viewLlSafety = null;
    viewLlExit.setOnClickListener(null);
    viewLlExit = null;
    viewReLogo.setOnClickListener(null);
    viewReLogo = null;
    viewLlShopNotice.setOnClickListener(null);
    viewLlShopNotice = null;
  }
}
