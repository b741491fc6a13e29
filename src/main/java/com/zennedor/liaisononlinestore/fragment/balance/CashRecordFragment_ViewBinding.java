/*
 * Fills CashRecordFragment's three view fields from the inflated view by resource id and clears
 * them again on unbind. The constructor needs the already-inflated view, and unbind can succeed
 * only once per binding.
 */
package com.zennedor.liaisononlinestore.fragment.balance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashRecordFragment_ViewBinding implements Unbinder {
    private CashRecordFragment target;

    public CashRecordFragment_ViewBinding(CashRecordFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has a different type, and the
        // quoted field name appears in the error message.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", ContentLayout.class);
    }

    @Override
    public void unbind() {
        CashRecordFragment target = this.target;
        // A second unbind throws rather than doing nothing. Nulling the fields afterwards leaves
        // the fragment with no references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.content_layout = null;
    }
}
