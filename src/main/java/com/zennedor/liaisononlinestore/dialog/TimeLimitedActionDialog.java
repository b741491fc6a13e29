/*
 * Centered action dialog offering a stop action and a delete action. The constructor is private,
 * so Show is the only way to build it. When canStop is false, the stop entry and its spacer are
 * hidden. Each action dismisses the dialog first and then calls its listener if set.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.listener.OnEventListener;
import com.qinyang.qybaseutil.app.BaseDialog;

public class TimeLimitedActionDialog extends BaseDialog {
    private boolean canStop;
    private OnEventListener onStopEventListener;
    private OnEventListener onDeleteEventListener;

    private TimeLimitedActionDialog(Context context, boolean canStop, OnEventListener onStopEventListener, OnEventListener onDeleteEventListener) {
        super(context, R.style.normal_dialog, R.layout.dialog_time_limited_action);
        this.canStop = canStop;
        this.onStopEventListener = onStopEventListener;
        this.onDeleteEventListener = onDeleteEventListener;

    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        View stop = holder.getView(R.id.fl_activity_stop_action);
        View space= holder.getView(R.id.v_space);

        // The spacer is hidden with the stop entry, so only the delete entry remains in the
        // layout.
        if (!canStop) {
            stop.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        }
        // The stop listener is bound even when hidden, but a GONE view gets no clicks, so it only
        // fires when canStop is true.
        holder.setOnClickListener(R.id.fl_activity_stop_action, v -> {
            dismiss();
            if (onStopEventListener != null) {
                onStopEventListener.onEvent();
            }
        });
        // Delete is always shown and always wired. A null listener makes the tap only close the
        // dialog.
        holder.setOnClickListener(R.id.fl_activity_delete_action, v -> {
            dismiss();
            if (onDeleteEventListener != null) {
                onDeleteEventListener.onEvent();
            }
        });

    }

    public static void Show(Context context, boolean canStop, OnEventListener onStopEventListener, OnEventListener onDeleteEventListener) {
        TimeLimitedActionDialog dialog = new TimeLimitedActionDialog(context, canStop, onStopEventListener, onDeleteEventListener);
        dialog.setGravity(Gravity.CENTER);
        dialog.show();
    }
}
