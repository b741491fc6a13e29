/*
 * Centered dialog for judging a return request, with a reason field, a refuse button and an agree
 * button. Show builds and shows it. OnBindViewHolder wires both buttons to report through
 * OnCallBackListener and then dismiss.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.app.BaseDialog;
import com.qinyang.qybaseutil.util.ToastUtils;

public class ReturnRequestDialog extends BaseDialog {
    public ReturnRequestDialog(Context context, int theme, int resLayout) {
        super(context, theme, resLayout);
    }


    private OnCallBackListener listener = null;

    public ReturnRequestDialog(Context context, OnCallBackListener lisener) {
        this(context, R.style.normal_dialog, R.layout.dialog_layout_returnrequest);
        this.listener = lisener;
    }

    public static void Show(Context context, OnCallBackListener lisener) {
        ReturnRequestDialog dialog = new ReturnRequestDialog(context,lisener);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        EditText editText = holder.getView(R.id.et_input);
        TextView tv_refuse = holder.getView(R.id.tv_refuse);
        TextView tv_agree = holder.getView(R.id.tv_agree);


        // Refusal requires a reason. Empty text shows a toast and keeps the dialog open. Otherwise
        // it reports false with the text.
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = editText.getText() + "";
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.showToast("请输入审核理由", 100);
                    return;
                }
                listener.callBack(false, input);
                dismiss();
            }
        });

        // Agreeing skips the empty check, so the reason passed with true may be an empty string.
        tv_agree.setOnClickListener(v -> {
            String input = editText.getText() + "";
            listener.callBack(true, input);
            dismiss();
        });
    }

    /**
     * isPass is true only from the agree button, and reason is the field's text at the moment of
     * the tap.
     */
    public interface OnCallBackListener {
        void callBack(boolean isPass, String reason);
    }
}
