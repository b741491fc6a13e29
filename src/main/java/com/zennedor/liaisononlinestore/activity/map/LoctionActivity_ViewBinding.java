/*
 * ButterKnife binding for LoctionActivity. The constructor looks up the three annotated views
 * under the source view, assigns them to the activity's fields, and routes clicks on the back,
 * submit and re-centre controls to OnClick; unbind reverses all of this.
 */
package com.zennedor.liaisononlinestore.activity.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;

public class LoctionActivity_ViewBinding implements Unbinder {
  private LoctionActivity target;

  private View viewReLeftBtn;

  private View viewReRightBtn;

  private View viewImCurrentLoaction;

  public LoctionActivity_ViewBinding(LoctionActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public LoctionActivity_ViewBinding(final LoctionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type.
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    viewReLeftBtn = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap cannot submit or finish twice.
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
    view = Utils.findRequiredView(source, R.id.im_current_loaction, "method 'OnClick'");
    viewImCurrentLoaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoctionActivity target = this.target;
    // A second call to unbind throws; setting target to null marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_layout = null;
    target.mMapView = null;
    target.tv_submit = null;

    // Detaching the listeners means the views no longer hold the activity through the anonymous
    // classes.
    viewReLeftBtn.setOnClickListener(null);
    viewReLeftBtn = null;
    viewReRightBtn.setOnClickListener(null);
    viewReRightBtn = null;
    viewImCurrentLoaction.setOnClickListener(null);
    viewImCurrentLoaction = null;
  }
}
