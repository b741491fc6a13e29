/*
 * Connects a ChangePwdActivity to its inflated layout with ButterKnife. The constructor looks up
 * each view by resource ID, stores it in the activity's fields and attaches click listeners that
 * forward to the activity's OnClick. unbind reverses all of that. The activity's view fields are
 * only valid between construction and unbind, and unbind may be called only once.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ChangePwdActivity target;

    /**
     * The three clickable views are kept here, apart from the activity's fields, so unbind can
     * still detach their listeners. The two re_ buttons are stored nowhere else.
     */
    private View viewCode;
    private View viewReLeft;
    private View viewReRight;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
        // One lookup serves both the tv_code field and its click listener; castView then checks
        // that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'OnClick'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        viewCode = view;
        // The debouncing listener drops a click that arrives before it re-enables itself, so a
        // fast double tap reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
        view = Utils.findRequiredView(source, R.id.re_left_btn, "method 'OnClick'");
        viewReLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_right_btn, "method 'OnClick'");
        viewReRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.et_phone = null;
        target.et_code = null;
        target.et_pwd = null;
        target.et_confirm_pwd = null;
        target.tv_code = null;
        target.content_layout = null;

        viewCode.setOnClickListener(null);
        viewCode = null;
        viewReLeft.setOnClickListener(null);
        viewReLeft = null;
        viewReRight.setOnClickListener(null);
        viewReRight = null;
    }
}
