/*
 * Bottom-sheet dialog showing a title and a list of strings. Tapping a row dismisses the dialog
 * and then reports the row's text and index to OnEventLisener, if one is set. Show builds it with
 * bottom gravity and shows it.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.Gravity;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog extends BaseDialog {
    private List<String> list = new ArrayList<>();
    private OnEventLisener onEventLisener;
    private Context context;
    private String title;

    public SelectDialog(Context context, String title, List<String> list, OnEventLisener onEventLisener) {
        super(context, R.style.bottom_dialog, R.layout.dialog_select_layout);
        // The strings are copied into this dialog's own list, so later changes to the caller's
        // list do not change the rows shown.
        this.list.addAll(list);
        this.context = context;
        this.onEventLisener = onEventLisener;
        this.title = title;

    }


    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        QyRecyclerView recyclerView = holder.getView(R.id.recycler);
        // A new adapter is created and filled every time BaseDialog binds the view.
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<>(context, R.layout.select_dialog_item_layout);
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
        holder.setText(R.id.tv_title, title);
        adapter.setItemBindViewHolder((itemHolder, bean, i) -> {
            itemHolder.setText(R.id.iem_content, bean);
            // dismiss runs before the listener, so the listener runs as this dialog closes. The
            // position is the row index in the copied list.
            itemHolder.setItemOnCliclLisener(v -> {
                dismiss();
                if (onEventLisener != null) {
                    onEventLisener.onEvent(bean, i);
                }
            });
        });
    }

    public interface OnEventLisener {
        void onEvent(String item, int position);
    }

    public static void Show(Context context, String title, List<String> list, OnEventLisener onEventLisener) {
        SelectDialog dialog = new SelectDialog(context, title, list, onEventLisener);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
