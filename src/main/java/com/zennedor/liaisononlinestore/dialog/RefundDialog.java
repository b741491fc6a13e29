/*
 * Centered dialog for entering a refund amount capped by totalMoeny. Show builds and shows it.
 * BaseDialog calls OnBindViewHolder, which prints the total, filters the amount field as it is
 * typed, and checks the amount again on confirm. Only then does it pass the typed text to
 * OnCallBackListener and dismiss.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.util.ToastUtils;

import java.util.Locale;

public class RefundDialog extends BaseDialog {
    /**
     * Base constructor. The public constructor below always calls it with the normal_dialog style
     * and the refund layout.
     */
    public RefundDialog(Context context, int theme, int resLayout) {
        super(context, theme, resLayout);
    }


    private OnCallBackListener listener = null;
    private float totalMoeny;

    public RefundDialog(Context context, OnCallBackListener lisener,float totalMoeny) {
        this(context, R.style.normal_dialog, R.layout.dialog_layout_refund);
        this.listener = lisener;
        this.totalMoeny=totalMoeny;
    }

    public static void Show(Context context, OnCallBackListener lisener,float totalMoeny) {
        RefundDialog dialog = new RefundDialog(context,lisener,totalMoeny);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        EditText et_price = holder.getView(R.id.et_price);
        TextView tv_total_price=holder.getView(R.id.tv_total_price);
        // Two decimals with a China locale, for example 12.5 is shown as 12.50.
        tv_total_price.setText(String.format(Locale.CHINA,"退款总额：%.2f",totalMoeny));
        TextView tv_agree = holder.getView(R.id.tv_agree);
        // The confirm button rejects empty text, amounts above the total and amounts at or below
        // zero, each with a toast. The listener gets the raw string, not a parsed number.
        tv_agree.setOnClickListener(v -> {
            String input = et_price.getText() + "";
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToast("请输入退款金额", 1);
                return;
            }
            if (Float.parseFloat(input)>totalMoeny){
                ToastUtils.showToast("退款额度不能超过退款总额",1);
                return;
            }
            if (Float.parseFloat(input)<=0){
                ToastUtils.showToast("退款额度不能小于等于0",1);
                return;
            }
            listener.callBack(input);
            dismiss();
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts input to two decimals. For "12.345" the dot is at index 2, and 6 - 1 - 2 =
                // 3 > 2, so the text becomes "12.34" with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_price.setText(s);
                        et_price.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_price.setText(s);
                    et_price.setSelection(2);
                }

                // A leading zero not followed by a dot collapses to "0", so "05" becomes "0". The
                // return skips the cap check, while "0.5" passes through.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_price.setText(s.subSequence(0, 1));
                        et_price.setSelection(1);
                        return;
                    }
                }
                // Reads the field again after the rewrites above. An amount over the total is
                // replaced by the total, for example 60 with a total of 50.0 becomes "50.0".
                // setText fires this watcher again, but the new text passes every check, so the
                // rewriting stops.
                String input=et_price.getText()+"";
                if (!TextUtils.isEmpty(input)){
                    if (Float.parseFloat(input)>totalMoeny){
                        et_price.setText(String.valueOf(totalMoeny));
                        et_price.setSelection(et_price.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * refundMoney is the text as typed, already checked to be above zero and no more than the
     * total.
     */
    public interface OnCallBackListener {
        void callBack(String refundMoney);
    }
}
