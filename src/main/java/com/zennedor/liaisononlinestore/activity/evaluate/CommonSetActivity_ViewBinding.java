/*
 * Connects CommonSetActivity's three view fields to its layout and sends clicks on the title bar's
 * left and right buttons to its OnClick method, which picks the action by view id. The constructor
 * fails unless every id is found with the expected type. unbind may be called once: it clears the
 * fields and detaches both listeners, and a second call throws.
 */
package com.zennedor.liaisononlinestore.activity.evaluate;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;

public class CommonSetActivity_ViewBinding implements Unbinder {
    private CommonSetActivity target;

    private View viewReLeftBtn;
    private View viewReRightBtn;

    /**
     * Searches the whole window, so it must run after the activity's layout is set.
     */
    public CommonSetActivity_ViewBinding(CommonSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonSetActivity_ViewBinding(final CommonSetActivity target, View source) {
        this.target = target;

        View view;
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
        // The two buttons are kept only in these private fields, not on the activity, so that
        // unbind can remove their listeners.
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
        CommonSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a second unbind fails the check above.
        this.target = null;

        target.et_input = null;
        target.appBar = null;
        target.content_layout = null;

        viewReLeftBtn.setOnClickListener(null);
        viewReLeftBtn = null;
        // Removing the listeners drops their captured reference to the activity.
        viewReRightBtn.setOnClickListener(null);
        viewReRightBtn = null;
    }
}
