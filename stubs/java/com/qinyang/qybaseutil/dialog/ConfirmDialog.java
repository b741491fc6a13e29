// Stand-in for the qybaseutil library, written from the app's calls: an iOS-style alert with a
// title, a message and cancel/confirm buttons; the listener gets 1 for confirm, 0 for cancel.
package com.qinyang.qybaseutil.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog {
    public interface OnSelectListener {
        void onItemClick(int index);
    }

    public interface OnCloseListener extends OnSelectListener {
        void close(int confirm);

        @Override
        default void onItemClick(int index) {
            close(index);
        }
    }

    public static void showIos(Context context, String title, String message, OnSelectListener listener) {
        showIos(context, title, message, "确定", "取消", listener);
    }

    public static void showIos(Context context, String title, String message, String confirmText,
                               String cancelText, OnSelectListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * density);
        root.setBackground(bg);

        int pad = (int) (16 * density);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(0xFF333333);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView messageView = new TextView(context);
        messageView.setText(message == null ? "" : message);
        messageView.setTextSize(14);
        messageView.setTextColor(0xFF555555);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad / 2, pad, pad);
        root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) density / 2)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, cancelText, 0xFF333333, density);
        TextView confirm = button(context, confirmText, 0xFF007AFF, density);
        View divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) density / 2), LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(0);
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(1);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (280 * density), LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static TextView button(Context context, String text, int color, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setClickable(true);
        return tv;
    }
}
