/*
 * Connects SeacherActivity's annotated fields and its back-button click handler to views in the
 * layout, and undoes that on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument form looks up each id under the given root and keeps the activity, so
 * unbind can clear the same fields exactly once.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SeacherActivity_ViewBinding implements Unbinder {
  private SeacherActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View imBackView;

  @UiThread
  public SeacherActivity_ViewBinding(SeacherActivity target) {
    // The decor view is the window's root, so every id in the content view is reachable from it;
    // the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeacherActivity_ViewBinding(final SeacherActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type,
    // rather than leaving the field null.
    target.re_app_title = Utils.findRequiredViewAsType(source, R.id.re_app_title, "field 're_app_title'", RelativeLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.md_tab = Utils.findRequiredViewAsType(source, R.id.md_tab, "field 'md_tab'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'OnClick'");
    imBackView = view;
    // A debouncing listener drops a click that arrives right after a previous one, so a quick
    // double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeacherActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_app_title = null;
    target.et_input = null;
    target.vpContent = null;
    target.content_layout = null;
    target.refreshLayout = null;
    target.md_tab = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
