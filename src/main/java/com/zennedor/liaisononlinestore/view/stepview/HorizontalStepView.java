package com.zennedor.liaisononlinestore.view.stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal progress of steps: one column per StepBean with an icon for its state, joined by
 * lines, and the step's name below. State 1 shows the complete icon, 0 the attention icon, -1 the
 * default icon, 2 the end icon and -2 the un-end icon; a line is drawn in the completed colour when
 * the step it leads to has been reached. Every setter rebuilds the columns and returns this, so the
 * view can be configured again for each data load.
 */
public class HorizontalStepView extends LinearLayout {

    private final List<StepBean> steps = new ArrayList<>();
    private int textSizeSp = 12;
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.LTGRAY;
    private int completedTextColor = Color.DKGRAY;
    private int unCompletedTextColor = Color.GRAY;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    private Drawable endIcon;
    private Drawable unEndIcon;

    public HorizontalStepView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> stepBeans) {
        steps.clear();
        if (stepBeans != null) {
            steps.addAll(stepBeans);
        }
        rebuild();
        return this;
    }

    public HorizontalStepView setTextSize(int textSizeSp) {
        this.textSizeSp = textSizeSp;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        this.completedLineColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        this.unCompletedLineColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        this.completedTextColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        this.unCompletedTextColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        this.completeIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        this.defaultIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        this.attentionIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorEndIcon(Drawable icon) {
        this.endIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnEndIcon(Drawable icon) {
        this.unEndIcon = icon;
        rebuild();
        return this;
    }

    private static boolean reached(int state) {
        return state == StepBean.STEP_COMPLETED || state == StepBean.STEP_CURRENT || state == StepBean.STEP_END;
    }

    private Drawable iconFor(int state) {
        Drawable d;
        switch (state) {
            case StepBean.STEP_COMPLETED:
                d = completeIcon;
                break;
            case StepBean.STEP_CURRENT:
                d = attentionIcon != null ? attentionIcon : completeIcon;
                break;
            case StepBean.STEP_END:
                d = endIcon != null ? endIcon : completeIcon;
                break;
            case StepBean.STEP_UN_END:
                d = unEndIcon != null ? unEndIcon : defaultIcon;
                break;
            default:
                d = defaultIcon;
                break;
        }
        // one Drawable may serve several steps; give each ImageView its own state
        if (d != null && d.getConstantState() != null) {
            d = d.getConstantState().newDrawable(getResources()).mutate();
        }
        return d;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View line(boolean visible, boolean completed) {
        View v = new View(getContext());
        v.setBackgroundColor(completed ? completedLineColor : unCompletedLineColor);
        v.setVisibility(visible ? VISIBLE : INVISIBLE);
        return v;
    }

    private void rebuild() {
        removeAllViews();
        int n = steps.size();
        for (int i = 0; i < n; i++) {
            StepBean step = steps.get(i);
            int state = step.getState();

            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);

            LinearLayout indicator = new LinearLayout(getContext());
            indicator.setOrientation(HORIZONTAL);
            indicator.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams lineLp = new LayoutParams(0, dp(1), 1f);
            indicator.addView(line(i > 0, reached(state)), lineLp);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(iconFor(state));
            indicator.addView(icon, new LayoutParams(dp(18), dp(18)));
            boolean nextReached = i + 1 < n && reached(steps.get(i + 1).getState());
            indicator.addView(line(i + 1 < n, nextReached), new LayoutParams(0, dp(1), 1f));
            column.addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            TextView name = new TextView(getContext());
            name.setText(step.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            name.setTextColor(reached(state) ? completedTextColor : unCompletedTextColor);
            name.setGravity(Gravity.CENTER);
            LayoutParams nameLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameLp.topMargin = dp(6);
            column.addView(name, nameLp);

            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
