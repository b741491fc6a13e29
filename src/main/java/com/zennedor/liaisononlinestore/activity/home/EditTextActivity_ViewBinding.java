/*
 * Binds EditTextActivity's title bar and text field by resource ID and routes both title-bar
 * buttons to its OnClick, which switches on the clicked view's id. Lookups throw if a required
 * view is absent or has the wrong type. unbind clears the fields and listeners, and calling it
 * twice throws.
 */
package com.zennedor.liaisononlinestore.activity.home;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;

public class EditTextActivity_ViewBinding implements Unbinder {
    private EditTextActivity target;

    /**
     * Held only so unbind can remove their listeners; the activity has no fields for these
     * buttons.
     */
    private View viewReLeft;
    private View viewReRight;

    public EditTextActivity_ViewBinding(EditTextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditTextActivity_ViewBinding(final EditTextActivity target, View source) {
        this.target = target;

        View view;
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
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
        EditTextActivity target = this.target;
        // Checking and nulling the target first makes a second unbind fail fast instead of
        // clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.et_content = null;

        // Removing the listeners drops the anonymous listener objects, each of which captures the
        // activity.
        viewReLeft.setOnClickListener(null);
        viewReLeft = null;
        viewReRight.setOnClickListener(null);
        viewReRight = null;
    }
}
