/*
 * Dialog for shipping an order either by company or by a delivery person, each with its own
 * required fields. The constructor copies the shipping types, takes the company names for the
 * picker and maps each name to its company entity. OnBindViewHolder wires pickers that open
 * SelectDialog and switch which input group is visible. The confirm button checks the chosen way's
 * fields, passes three strings to the listener and dismisses. Every dismissal hides the keyboard
 * through the tracking number field.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.ExpressComEntity;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsOrderSendDialog extends BaseDialog {

    private Context  context;
    /**
     * Set only in OnBindViewHolder; until then it is null, which closeKeybord checks for.
     */
    private EditText et_comment_content;//物流单号
    /**
     * Filled with copies, so the caller's later list changes don't reach the picker.
     */
    private List<String> typeList = new ArrayList<>();
    private List<String> companyList = new ArrayList<>();
    /**
     * Keyed by company name; when two companies share a name, the later one wins.
     */
    private HashMap<String, ExpressComEntity.DataBean> comMap = new HashMap<>();

    private OnEventLisenr onEventLisenr;

    public GoodsOrderSendDialog(Context context, List<String> typeList, List<ExpressComEntity.DataBean> companyList, OnEventLisenr lisenr) {
        super(context, R.style.normal_dialog, R.layout.dialog_goods_order_send_layout);
        this.context = context;

        this.typeList.clear();
        this.typeList.addAll(typeList);

        this.companyList.clear();
        comMap.clear();
        for (int i = 0; i < companyList.size(); i++) {
            this.companyList.add(companyList.get(i).getComName());
            comMap.put(companyList.get(i).getComName(), companyList.get(i));
        }
        onEventLisenr = lisenr;
        // Runs on every dismissal, including after a successful confirm.
        setOnDismissListener(dialog -> {
            closeKeybord();
        });
    }

    public static void Show(Context cxt, List<String> typeList, List<ExpressComEntity.DataBean> companyList, OnEventLisenr lisenr) {
        GoodsOrderSendDialog dialog = new GoodsOrderSendDialog(cxt, typeList, companyList, lisenr);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void OnBindViewHolder(ViewHolder h) {
        TextView tv_fangshi = h.getView(R.id.tv_fangshi);
        TextView tv_gongshi = h.getView(R.id.tv_gongshi);
        EditText tv_user_name = h.getView(R.id.tv_user_name);
        EditText et_user_phone = h.getView(R.id.et_user_phone);
        et_comment_content = h.getView(R.id.et_input);

        // "公司配送" shows the company fields and hides the person fields, and "人员配送" does the
        // opposite. Any other type text only updates the label.
        h.setOnClickListener(R.id.tv_fangshi, v -> {
            SelectDialog.Show(getActivity(),
                    "请选择发货方式", typeList, (text, position) -> {
                        tv_fangshi.setText(text);

                        if (text.equals("公司配送")) {
                            h.setVisible(R.id.ll_com, View.VISIBLE);
                            h.setVisible(R.id.ll_person, View.GONE);
                        } else if (text.equals("人员配送")) {
                            h.setVisible(R.id.ll_com, View.GONE);
                            h.setVisible(R.id.ll_person, View.VISIBLE);
                        }
                    });
        });

        // Only the display name is kept here; its company code is looked up from comMap on
        // confirm.
        h.setOnClickListener(R.id.tv_gongshi, v -> {
            SelectDialog.Show(getActivity(),
                    "请选择配送公司", companyList, (text, position) -> {
                        tv_gongshi.setText(text);
                    });
        });

        h.setOnClickListener(R.id.tv_agree, view -> {
            // Values are trimmed, so whitespace-only input counts as empty in the checks below.
            String fangshi = tv_fangshi.getText().toString().trim();
            String gongsi = tv_gongshi.getText().toString().trim();
            String wuliu = et_comment_content.getText().toString().trim();
            String personName = tv_user_name.getText().toString().trim();
            String personPhone = et_user_phone.getText().toString().trim();

            // Each failed check shows a toast and returns, leaving the dialog open for correction.
            if (TextUtils.isEmpty(fangshi)) {
                ToastUtils.showToast("发货方式不能为空", 1);
                return;
            }

            if (fangshi.equals("公司配送")) {
                if (TextUtils.isEmpty(gongsi)) {
                    ToastUtils.showToast("配送公司不能为空", 1);
                    return;
                }
                if (TextUtils.isEmpty(wuliu)) {
                    ToastUtils.showToast("物流单号不能为空", 1);
                    return;
                }
                if (onEventLisenr != null) {
                    // The picker only offers names taken from companyList, so a chosen name
                    // matches a comMap key. The listener gets the type, the company code and the
                    // tracking number, e.g. ("公司配送", code, "123").
                    onEventLisenr.OnEvent(fangshi, comMap.get(gongsi).getComCode(), wuliu);
                }
            } else if (fangshi.equals("人员配送")) {
                if (TextUtils.isEmpty(personName)) {
                    ToastUtils.showToast("配送人员名称不能为空", 1);
                    return;
                }

                if (TextUtils.isEmpty(personPhone)) {
                    ToastUtils.showToast("配送人员电话不能为空", 1);
                    return;
                }

                if (onEventLisenr != null) {
                    // For person delivery, the same three slots carry the type, the person's name
                    // and the phone number.
                    onEventLisenr.OnEvent(fangshi, personName, personPhone);
                }
            }

            // Also reached when the type is neither known value, which dismisses without calling
            // the listener.
            dismiss();
        });
    }

    /**
     * 关闭软键盘
     */
    private void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (et_comment_content != null) {
            imm.hideSoftInputFromWindow(et_comment_content.getWindowToken(), 0);
        }
    }

    /**
     * The meaning of the second and third arguments depends on the first: company code and
     * tracking number, or name and phone.
     */
    public interface OnEventLisenr {
        /**
         * 事件处理
         */
        void OnEvent(String text, String company, String danhao);
    }
}
