/*
 * Connects CommonUseTxtActivity's title bar, list and content layout fields to its layout and
 * forwards clicks on the left and right title buttons to OnClick. The two button views are kept in
 * private fields only so that unbind can detach their listeners. unbind also clears the activity's
 * fields; it may be called once, and a second call throws IllegalStateException.
 */
package com.zennedor.liaisononlinestore.activity.evaluate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.AppTitleBar;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;

public class CommonUseTxtActivity_ViewBinding implements Unbinder {
    private CommonUseTxtActivity target;

    private View viewReLeftBtn;
    private View viewReRightBtn;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set.
     */
    public CommonUseTxtActivity_ViewBinding(CommonUseTxtActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonUseTxtActivity_ViewBinding(final CommonUseTxtActivity target, View source) {
        this.target = target;

        View view;
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", QyRecyclerView.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
        // Only the two title buttons are bound here; the rows' delete and edit clicks are set by
        // the activity's adapter.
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
        CommonUseTxtActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind hits the check above.
        this.target = null;

        target.appBar = null;
        target.recycler = null;
        target.content_layout = null;

        // Dropping the listeners releases their captured reference to the activity.
        viewReLeftBtn.setOnClickListener(null);
        viewReLeftBtn = null;
        viewReRightBtn.setOnClickListener(null);
        viewReRightBtn = null;
    }
}
