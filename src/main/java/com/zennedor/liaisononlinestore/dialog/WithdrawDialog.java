/*
 * Centered confirm dialog showing a caller-supplied tip. Cancel only closes it; confirm closes it
 * and then calls OnEventLisener if one was given.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.Gravity;

import com.zennedor.liaisononlinestore.R;
import com.qinyang.qybaseutil.app.BaseDialog;

public class WithdrawDialog extends BaseDialog {
    private String tip = "";
    private OnEventLisener onEventLisener;


    public WithdrawDialog(Context context, String tip, OnEventLisener onEventLisener) {
        super(context, R.style.normal_dialog, R.layout.withdraw_dialog_layout);
        this.tip = tip;
        this.onEventLisener = onEventLisener;

    }


    public interface OnEventLisener {
        void onEvent();
    }

    /**
     * Show adds center gravity; the public constructor can also be used directly.
     */
    public static void Show(Context context, String tip, OnEventLisener onEventLisener) {
        WithdrawDialog dialog = new WithdrawDialog(context, tip, onEventLisener);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {

        holder.setText(R.id.tv_tip, tip);
        holder.setOnClickListener(R.id.tv_cancel, v -> {
            dismiss();
        });
        // Dismisses before the event, so the callback runs with the dialog already closing.
        holder.setOnClickListener(R.id.tv_confrim, v -> {
            dismiss();
            if (onEventLisener != null) {
                onEventLisener.onEvent();
            }
        });

    }
}
