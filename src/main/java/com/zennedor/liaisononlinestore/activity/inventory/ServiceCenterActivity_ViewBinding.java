/*
 * Binds ServiceCenterActivity to its view tree. It stores the title bar in the activity's appBar
 * field and attaches one debounced click listener to each of four views. Each listener passes the
 * clicked view to the activity's OnClick, which branches on the id. Each clicked view is kept in
 * its own field so that unbind, allowed once per binding, can remove its listener and drop the
 * reference.
 */
package com.zennedor.liaisononlinestore.activity.inventory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  private View viewLlConsumerServicePhone;

  private View viewReLeftBtn;

  private View viewLlHelpCenter;

  private View viewLlAboutUs;

  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    // findRequiredView throws if the id is missing from the tree; the given text names the binding
    // in the error message.
    view = Utils.findRequiredView(source, R.id.ll_consumer_service_phone, "method 'OnClick'");
    viewLlConsumerServicePhone = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // handles its posted re-enable, so a quick double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'OnClick'");
    viewLlHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    viewReLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'OnClick'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // Clearing target first marks the binding as used up; the activity's field is then nulled
    // through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;

    viewLlConsumerServicePhone.setOnClickListener(null);
    viewLlConsumerServicePhone = null;
    viewLlHelpCenter.setOnClickListener(null);
    viewLlHelpCenter = null;
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
  }
}
