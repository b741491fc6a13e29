/*
 * Connects a ShopApproveActivity to the views of its layout and later undoes that connection. The
 * constructor looks up each required view under the source view by resource id, casts it to the
 * type of the matching activity field, and stores it there. Twelve views get a debouncing click
 * listener that forwards to the activity's single OnClick method, which has to tell them apart by
 * view id. This object keeps its own reference to each clickable view so that unbind can detach
 * those listeners. unbind nulls every field and listener and may run only once.
 */
package com.zennedor.liaisononlinestore.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyImageView;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class ShopApproveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a null here means the
   * bindings are already cleared.
   */
  private ShopApproveActivity target;

  /**
   * This field and the View fields after it are held only so unbind can remove the click listeners
   * later. The activity gets no field for re_left_btn, the type rows, submit or the address rows.
   */
  private View tvGiveUpView;

  private View llBusinessMarketView;

  private View reLogoView;

  private View reLeftBtnView;

  private View llShopGradeView;

  private View llRatepayingPositionView;

  private View llTerraceTypeView;

  private View llShopTypeView;

  private View llBusinessTypeView;

  private View tvSubmitView;

  private View llAddressView;

  private View llAddressParentView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails.
   */
  public ShopApproveActivity_ViewBinding(ShopApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener below captures it.
   */
  public ShopApproveActivity_ViewBinding(final ShopApproveActivity target, View source) {
    this.target = target;

    // Reused for each view that takes a click listener, so the uncast reference can be stored and
    // given its listener.
    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.ll_upload_business = Utils.findRequiredViewAsType(source, R.id.ll_upload_business, "field 'll_upload_business'", LinearLayout.class);
    target.ll_business_photo = Utils.findRequiredViewAsType(source, R.id.ll_business_photo, "field 'll_business_photo'", LinearLayout.class);
    target.first_recycler = Utils.findRequiredViewAsType(source, R.id.first_recycler, "field 'first_recycler'", QyRecyclerView.class);
    target.updata_recycler = Utils.findRequiredViewAsType(source, R.id.updata_recycler, "field 'updata_recycler'", QyRecyclerView.class);
    target.im_logo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'im_logo'", QyImageView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.tv_shop_grade = Utils.findRequiredViewAsType(source, R.id.tv_shop_grade, "field 'tv_shop_grade'", TextView.class);
    target.tv_ratepaying_position = Utils.findRequiredViewAsType(source, R.id.tv_ratepaying_position, "field 'tv_ratepaying_position'", TextView.class);
    target.tv_terrace_type = Utils.findRequiredViewAsType(source, R.id.tv_terrace_type, "field 'tv_terrace_type'", TextView.class);
    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
    target.tv_business_type = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tv_business_type'", TextView.class);
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    // A view that is both a field and a click target is found as a plain View first and then cast.
    // This keeps one reference for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_give_up, "field 'tv_give_up' and method 'OnClick'");
    target.tv_give_up = Utils.castView(view, R.id.tv_give_up, "field 'tv_give_up'", TextView.class);
    tvGiveUpView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until its
    // re-enable post runs on the main thread. A quick double tap therefore reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_business_market, "field 'll_business_market' and method 'OnClick'");
    target.ll_business_market = Utils.castView(view, R.id.ll_business_market, "field 'll_business_market'", LinearLayout.class);
    llBusinessMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_business_market = Utils.findRequiredViewAsType(source, R.id.tv_business_market, "field 'tv_business_market'", TextView.class);
    target.tv_business_markettype = Utils.findRequiredViewAsType(source, R.id.tv_business_markettype, "field 'tv_business_markettype'", TextView.class);
    target.tv_auditReason = Utils.findRequiredViewAsType(source, R.id.tv_auditReason, "field 'tv_auditReason'", TextView.class);
    target.layout_audit = Utils.findRequiredViewAsType(source, R.id.layout_audit, "field 'layout_audit'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_address_show = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tv_address_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_logo, "field 're_logo' and method 'OnClick'");
    target.re_logo = Utils.castView(view, R.id.re_logo, "field 're_logo'", RelativeLayout.class);
    reLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_content_root = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'll_content_root'", LinearLayout.class);
    // Bound only for its click, so the error description names the method and no field.
    view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
    reLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_grade, "method 'OnClick'");
    llShopGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ratepaying_position, "method 'OnClick'");
    llRatepayingPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_terrace_type, "method 'OnClick'");
    llTerraceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_type, "method 'OnClick'");
    llShopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_type, "method 'OnClick'");
    llBusinessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'OnClick'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_parent, "method 'OnClick'");
    llAddressParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before nulling the field, so the clearing below still reaches the
    // activity.
    ShopApproveActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these fields sees null.
    target.ll_upload_business = null;
    target.ll_business_photo = null;
    target.first_recycler = null;
    target.updata_recycler = null;
    target.im_logo = null;
    target.content_layout = null;
    target.tv_shop_grade = null;
    target.tv_ratepaying_position = null;
    target.tv_terrace_type = null;
    target.tv_shop_type = null;
    target.tv_business_type = null;
    target.et_shop_name = null;
    target.tv_give_up = null;
    target.et_address = null;
    target.tv_location = null;
    target.ll_business_market = null;
    target.tv_business_market = null;
    target.tv_business_markettype = null;
    target.tv_auditReason = null;
    target.layout_audit = null;
    target.tv_tips = null;
    target.tv_address_show = null;
    target.re_logo = null;
    target.ll_content_root = null;

    // Removes each listener because it captures the activity. Then it drops the view reference so
    // neither outlives the binding.
    tvGiveUpView.setOnClickListener(null);
    tvGiveUpView = null;
    llBusinessMarketView.setOnClickListener(null);
    llBusinessMarketView = null;
    reLogoView.setOnClickListener(null);
    reLogoView = null;
    reLeftBtnView.setOnClickListener(null);
    reLeftBtnView = null;
    llShopGradeView.setOnClickListener(null);
    llShopGradeView = null;
    llRatepayingPositionView.setOnClickListener(null);
    llRatepayingPositionView = null;
    llTerraceTypeView.setOnClickListener(null);
    llTerraceTypeView = null;
    llShopTypeView.setOnClickListener(null);
    llShopTypeView = null;
    llBusinessTypeView.setOnClickListener(null);
    llBusinessTypeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llAddressParentView.setOnClickListener(null);
    llAddressParentView = null;
  }
}
