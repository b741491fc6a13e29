/*
 * Centered dialog that lists service description lines. Show builds and displays it. The base
 * dialog then calls OnBindViewHolder with a holder for its layout, which fills a recycler list
 * with the strings. The close and confirm buttons both just dismiss the dialog.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.Gravity;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.List;

/**
 * 商品信息服务详情
 */

public class GoodsInfoServiceDialog extends BaseDialog {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes before binding show up in the list.
     */
    private List<String> mList;

    public GoodsInfoServiceDialog(Context context,List<String> mList) {
        super(context, R.style.normal_dialog, R.layout.goods_info_service_dialog_layout);
        this.context = context;
        this.mList = mList;
    }

    public static void Show(Context context, List<String> mList) {
        GoodsInfoServiceDialog serviceDialog = new GoodsInfoServiceDialog(context, mList);
        serviceDialog.setGravity(Gravity.CENTER);
        serviceDialog.show();
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {

        QyRecyclerView recyclerView = holder.getView(R.id.recycler);

        // A new adapter is made on each bind; every row shows one string in tv_server.
        BaseRecyclerViewAdapter<String> mAdapter = new BaseRecyclerViewAdapter<>(context, R.layout.goods_info_service_item_layout);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setData(mList);

        mAdapter.setItemBindViewHolder((holder1, data, position) -> {
            holder1.setText(R.id.tv_server,data);
        });

        //关闭
        holder.setOnClickListener(R.id.re_close, view -> {
            dismiss();
        });

        //确认
        holder.setOnClickListener(R.id.tv_confrim, v -> {
            dismiss();
        });


    }
}
