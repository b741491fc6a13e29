/*
 * Fills RecordFragment's three view fields from the inflated view by resource id and clears them
 * on unbind. It must be built with the inflated view, and its unbind works exactly once.
 */
package com.zennedor.liaisononlinestore.fragment.balance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordFragment_ViewBinding implements Unbinder {
    private RecordFragment target;

    public RecordFragment_ViewBinding(RecordFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw right away, and the quoted
        // field name is included in the message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    }

    @Override
    public void unbind() {
        RecordFragment target = this.target;
        // Calling unbind twice throws. After the first call the target and all three fields are
        // null, so the fragment keeps no view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.content_layout = null;
    }
}
