package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckedTextView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.listener.Callback;
import com.qinyang.qybaseutil.app.BaseDialog;

/**
 * Bottom dialog that picks a stop type, 0 or 1, and hands it to a callback on confirm; cancel
 * closes without reporting.
 */
public class TimeLimitedStopTypeSelectorDialog extends BaseDialog {
    private Integer stopType = 0;
    private Callback<Integer> onConfirmCallback = null;

    private TimeLimitedStopTypeSelectorDialog(Context context, Integer stopType,
                                              Callback<Integer> onConfirmCallback) {
        super(context, R.style.normal_dialog, R.layout.dialog_activity_time_limited_stop_type_selector);
        // -1 falls back to 0, so the first option is preselected when the caller has no choice
        // yet. The comparison unboxes stopType, so it must not be null.
        this.stopType = (stopType == -1) ? 0 : stopType;
        this.onConfirmCallback = onConfirmCallback;
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        CheckedTextView ctStopImmediately = holder.getView(R.id.ct_activity_stop_immediately);
        CheckedTextView ctStopAppoint = holder.getView(R.id.ct_activity_stop_appoint);
        // Any value other than 0 or 1 matches neither case: no box is checked, yet confirm would
        // still return that value until a row is tapped.
        switch (stopType) {
            case 0: {
                ctStopImmediately.setChecked(true);
                ctStopAppoint.setChecked(false);
                break;
            }
            case 1: {
                ctStopImmediately.setChecked(false);
                ctStopAppoint.setChecked(true);
                break;
            }
        }
        holder.setOnClickListener(R.id.tvCancel, v -> {
            dismiss();
        });
        // Reports the last tapped type, or the initial one if no row was tapped.
        holder.setOnClickListener(R.id.tvConfirm, v -> {
            dismiss();
            if (onConfirmCallback != null) {
                onConfirmCallback.onCallback(stopType);
            }
        });
        holder.setOnClickListener(R.id.fl_activity_stop_immediately, v -> {
            ctStopImmediately.setChecked(true);
            ctStopAppoint.setChecked(false);
            // 立即停货
            stopType = 0;
        });
        holder.setOnClickListener(R.id.fl_activity_stop_appoint, v -> {
            ctStopImmediately.setChecked(false);
            ctStopAppoint.setChecked(true);
            // 预约停货
            stopType = 1;
        });
    }

    public static void Show(Context context, Integer stopType,
                            Callback<Integer> onConfirmCallback) {
        final TimeLimitedStopTypeSelectorDialog dialog = new TimeLimitedStopTypeSelectorDialog(
                context, stopType, onConfirmCallback);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
