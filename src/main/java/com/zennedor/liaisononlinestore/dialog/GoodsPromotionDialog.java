/*
 * Bottom sheet that lists a product's promotions. The constructor copies the list, and
 * OnBindViewHolder fills each row with its type tag and name and wires the close button. Tapping a
 * row of type "满减" does nothing. Tapping any other row closes the dialog and opens
 * GoodsInfoActivity, passing the row's id and skuId as extras.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.entity.GoodsInfoEntity.DataBean.SpuInfoGiveVosBean;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品优惠信息弹框
 */

public class GoodsPromotionDialog extends BaseDialog {

    private Context context;
    private List<SpuInfoGiveVosBean> mList;

    public GoodsPromotionDialog(Context context,List<SpuInfoGiveVosBean> mList) {
        super(context, R.style.bottom_dialog, R.layout.goods_promotion_dialog_layout);
        this.context = context;

        // Copied, so later changes to the caller's list don't affect this dialog; a null list
        // throws in addAll.
        this.mList = new ArrayList<>();
        this.mList.addAll(mList);
    }

    public static void Show(Context context,List<SpuInfoGiveVosBean> mList) {
        GoodsPromotionDialog promotionDialog = new GoodsPromotionDialog(context,mList);
        promotionDialog.setGravity(Gravity.BOTTOM);
        promotionDialog.show();
    }


    @Override
    public void OnBindViewHolder(ViewHolder holder) {

        QyRecyclerView recyclerView = holder.getView(R.id.recycler);

        BaseRecyclerViewAdapter<SpuInfoGiveVosBean> mAdapter = new BaseRecyclerViewAdapter<>(context, R.layout.goods_promotion_dilaog_item_layout);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setData(mList);

        //关闭
        holder.setOnClickListener(R.id.re_close, view-> {
            dismiss();
        });

        mAdapter.setItemBindViewHolder((holder1, data, position) -> {
            holder1.setVisibility(R.id.tv_item_tag, View.VISIBLE);

            holder1.setText(R.id.tv_item_tag, data.getType());
            // INVISIBLE hides the flag but keeps its space, so rows keep the same alignment.
            holder1.setVisibility(R.id.im_flage, View.INVISIBLE);
            holder1.setVisibility(R.id.view_line, View.VISIBLE);
            holder1.setText(R.id.tv_content, data.getName());

            holder1.setItemOnCliclLisener(view -> {
                // Logs each tapped row's type at verbose level.
                Log.v("TAG---",data.getType()+"====");
                    //满减
                if ("满减".equals(data.getType())) {
                    // Returning here keeps the dialog open, and no screen is started for this
                    // type.
                    return;
                }

                // The dialog closes before the product screen starts.
                dismiss();

                Intent intent = new Intent(context, GoodsInfoActivity.class);
                Bundle bundle = new Bundle();
                // Extras are stored under the keys "id" and "skuId".
                bundle.putString("id", data.getId());
                bundle.putString("skuId", data.getSkuId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

        });
    }
}
