/*
 * Bottom dialog that lists a goods item's SKUs, each showing an image, a spec text, stock and
 * price. Tapping a row reports its position and bean to a CallbackListener held in a static field
 * and closes the dialog. The three-argument Show stores the listener before creating the dialog,
 * and dismissal clears it. The window is 70% of the screen's second size value high and can't be
 * cancelled with back.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.GoodsInfoEntity;
import com.zennedor.liaisononlinestore.util.StringUtil;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.util.ScreenUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.util.List;

public class specificationDialog extends BaseDialog {
    private List<GoodsInfoEntity.DataBean.SkuVosBean> list;
    private Context context;
    /**
     * Static, so it is shared by all instances: whichever dialog is open uses the listener set
     * most recently.
     */
    public static CallbackListener listener;


    public specificationDialog(Context context, List<GoodsInfoEntity.DataBean.SkuVosBean> skuVosBeans) {
        super(context, R.style.bottom_dialog, R.layout.specification_dialog_layout);
        this.context = context;
        list = skuVosBeans;

    }

    public static void Show(Context context, List<GoodsInfoEntity.DataBean.SkuVosBean> skuVosBeans) {
        specificationDialog dialog = new specificationDialog(context, skuVosBeans);
        dialog.setGravity(Gravity.BOTTOM);
        // Not cancelable, so only the close button or a row tap with a listener set closes the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
    }


    public static void Show(Context context, List<GoodsInfoEntity.DataBean.SkuVosBean> skuVosBeans, CallbackListener onEventLisener) {
        specificationDialog.listener = onEventLisener;
        specificationDialog.Show(context, skuVosBeans);
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        QyRecyclerView recycler = holder.getView(R.id.recycler);
        BaseRecyclerViewAdapter<GoodsInfoEntity.DataBean.SkuVosBean> adapter = new BaseRecyclerViewAdapter<>(context, R.layout.specification_item_layout);
        adapter.setItemBindViewHolder((itemHolder, bean, position) -> {
            // Only the first comma-separated image is shown, prefixed with the stored "oss" base,
            // which defaults to empty.
            String[] sp = StringUtil.String2Array(bean.getSpuPublicity().getImgs(), ",");
            itemHolder.setImageView(R.id.goods_iamg, SharedPreferencesUtils.getParam("oss", "") + sp[0]);
            itemHolder.setText(R.id.tv_guige, StringUtil.getSkuStr(bean.getSpeJsonValue()));
            itemHolder.setText(R.id.tv_count, "库存：" + bean.getApiRepertory());
            itemHolder.setText(R.id.tv_price, "单价：" + StringUtil.formatPrice(bean.getApiPrice()));
            // With no listener set, a tap does nothing and the dialog stays open.
            itemHolder.setItemOnCliclLisener(v -> {
                if (listener != null) {
                    // Uses the holder's current layout position at click time, not the position
                    // captured when the row was bound.
                    listener.callBack(itemHolder.getLayoutPosition(), bean);
                    dismiss();
                }
            });
        });
        recycler.setAdapter(adapter);
        adapter.setData(list);
        holder.setOnClickListener(R.id.tv_close, v -> {
            dismiss();
        });
        // The caller's listener is released with the dialog, so it keeps no closed screen alive.
        setOnDismissListener(dialog -> listener = null);
    }


    @Override
    protected void setLayoutParams(Window window) {
        super.setLayoutParams(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Element 1 of the screen size times 0.7, truncated to int: for example 2340 gives 1638.
        attributes.height = (int) (ScreenUtil.getScreenSize(context)[1] * 0.7);
        window.setAttributes(attributes);
    }

    public interface CallbackListener {
        void callBack(int pos, GoodsInfoEntity.DataBean.SkuVosBean bean);

    }

}
