// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's calls:
// the picker overlay added to a parent ViewGroup: a dimmed cover with a bottom panel holding a
// bar (取消, title, 确定) and a row of WheelViews.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

/**
 * Unlike the public picker, which slides its panel in and out with an animation, this stub adds
 * and removes the overlay at once. A tap on the dimmed cover always dismisses it, while the public
 * library leaves that to its outside-cancelable setting.
 */
public abstract class BasePickerView {
    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout overlay;
    private final LinearLayout wheelRow;
    private final TextView titleView;
    private final TextView submitView;
    private final TextView cancelView;
    private final LinearLayout bar;

    protected BasePickerView(Context context, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView != null ? decorView : findContent(context);
        float density = context.getResources().getDisplayMetrics().density;

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setClickable(true);

        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        cancelView = barText("取消", 0xFF057DFF, pad);
        titleView = barText("", 0xFF000000, pad);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        submitView = barText("确定", 0xFF057DFF, pad);
        int barHeight = (int) (44 * density);
        bar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1f));
        bar.addView(submitView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * density)));

        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        cancelView.setOnClickListener(v -> dismiss());
        // 确定 removes the overlay before onSubmit reports the selection. The public
        // OptionsPickerView does the reverse: it returns its data and then dismisses.
        submitView.setOnClickListener(v -> {
            dismiss();
            onSubmit(v);
        });
    }

    /** Called after 确定 removed the overlay. */
    protected abstract void onSubmit(View submitButton);

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(context);
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return wheel;
    }

    protected void setTitle(String title) {
        titleView.setText(title == null ? "" : title);
    }

    protected void setColors(Integer titleColor, Integer submitColor, Integer cancelColor, Integer titleBgColor, Integer bgColor) {
        if (titleColor != null) {
            titleView.setTextColor(titleColor);
        }
        if (submitColor != null) {
            submitView.setTextColor(submitColor);
        }
        if (cancelColor != null) {
            cancelView.setTextColor(cancelColor);
        }
        if (titleBgColor != null) {
            bar.setBackgroundColor(titleBgColor);
        }
        if (bgColor != null) {
            wheelRow.setBackgroundColor(bgColor);
        }
    }

    public void show() {
        if (decorView != null && overlay.getParent() == null) {
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
    }

    public boolean isShowing() {
        return overlay.getParent() != null;
    }

    private TextView barText(String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        tv.setSingleLine();
        return tv;
    }

    private static ViewGroup findContent(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).findViewById(android.R.id.content);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
