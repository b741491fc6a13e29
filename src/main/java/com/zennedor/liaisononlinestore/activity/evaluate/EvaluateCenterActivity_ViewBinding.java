/*
 * Connects EvaluateCenterActivity's annotated fields and its OnClick method to views in a layout.
 * The constructor looks up each required view by id and assigns it to the matching activity field.
 * For the four clickable ids it installs a DebouncingOnClickListener that forwards to
 * target.OnClick, and it keeps those four views in its own fields so unbind can detach them later.
 * unbind may run only once: it clears target first, then nulls every activity field and listener.
 */
package com.zennedor.liaisononlinestore.activity.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateCenterActivity_ViewBinding implements Unbinder {
  private EvaluateCenterActivity target;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewReLeftBtn;

  private View viewReRightBtn;

  public EvaluateCenterActivity_ViewBinding(EvaluateCenterActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so ids are looked
    // up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateCenterActivity_ViewBinding(final EvaluateCenterActivity target, View source) {
    this.target = target;

    View view;
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.tag_flow = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'tag_flow'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    // The date labels are both a field and a click target, so the view is fetched once, cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'OnClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'OnClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back and right buttons have no field; only their click listener and view reference are
    // kept.
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    viewReLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_right_btn, "method 'OnClick'");
    viewReRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateCenterActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.tag_flow = null;
    target.recycler = null;
    target.content_layout = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // these callbacks.
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
    viewReRightBtn.setOnClickListener(null);
    viewReRightBtn = null;
  }
}
