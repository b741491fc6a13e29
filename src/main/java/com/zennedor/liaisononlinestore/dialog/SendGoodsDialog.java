/*
 * Centered dialog for shipping goods: the user picks a courier through a SelectDialog and types a
 * tracking number. The constructor indexes the couriers by display name in companyList and comMap.
 * The picked name is written into tv_peisong. On confirm, that text is looked up in comMap, and
 * the courier code and tracking number go to OnCallBackListener.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.ExpressComEntity;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendGoodsDialog extends BaseDialog {
    private OnCallBackListener listener = null;
    private List<String> companyList = new ArrayList<>();
    private HashMap<String, ExpressComEntity.DataBean> comMap = new HashMap<>();

    public SendGoodsDialog(Context context, List<ExpressComEntity.DataBean> list, OnCallBackListener lisener) {
        super(context, R.style.normal_dialog, R.layout.dialog_layout_sendgoods);
        this.listener = lisener;
        companyList.clear();
        comMap.clear();
        // The name is both the list row and the map key. With duplicate names, both rows show, but
        // the map keeps only the later entry.
        for (int i = 0; i < list.size(); i++) {
            companyList.add(list.get(i).getComName());
            comMap.put(list.get(i).getComName(), list.get(i));
        }
    }

    public static void Show(Context context, List<ExpressComEntity.DataBean> list, OnCallBackListener lisener) {
        SendGoodsDialog dialog = new SendGoodsDialog(context, list, lisener);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        TextView tv_peisong = holder.getView(R.id.tv_peisong);
        EditText et_no = holder.getView(R.id.et_no);
        TextView tv_agree = holder.getView(R.id.tv_agree);
        holder.setOnClickListener(R.id.tv_peisong, view -> {
            // The picked row's text becomes tv_peisong's text, which later serves as the key into
            // comMap.
            SelectDialog.Show(getActivity(), "请选配送公司", companyList, (item, position) -> tv_peisong.setText(item));

        });
        // Checks run in order: a courier first, then a tracking number. Each failure shows a toast
        // and keeps the dialog open.
        tv_agree.setOnClickListener(v -> {
            String com = tv_peisong.getText() + "";
            String input = et_no.getText() + "";
            if (TextUtils.isEmpty(com)) {
                ToastUtils.showToast("请选择物流公司", 100);
                return;
            }
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToast("请填写物流单号", 100);
                return;
            }

            // Maps the display name back to its courier code, so the listener receives the code
            // rather than the name.
            listener.callBack(comMap.get(com).getComCode(), input);
            dismiss();
        });
    }

    public interface OnCallBackListener {
        void callBack(String expressCode, String trackingNo);
    }
}
