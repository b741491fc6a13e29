// Stand-in for haibin CalendarView: a month grid of day TextViews with previous/next month arrows; tapping a day selects it and reports it; written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * The public CalendarView pages months by swiping, can limit the selectable range and calls
 * onCalendarOutOfRange for days outside it. This stub has only the arrow buttons and no range, so
 * onCalendarOutOfRange is never called, and onCalendarSelect always gets isClick true.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private OnCalendarSelectListener listener;
    private int shownYear;
    private int shownMonth; // 1-based
    private Calendar selected;
    private final TextView title;
    private final LinearLayout grid;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = new Calendar(shownYear, shownMonth, now.get(java.util.Calendar.DAY_OF_MONTH));

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        TextView prev = cell("‹");
        prev.setOnClickListener(v -> moveMonth(-1));
        title = cell("");
        TextView next = cell("›");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(prev, weighted());
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
        header.addView(next, weighted());
        addView(header);

        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            week.addView(cell(w), weighted());
        }
        addView(week);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    private void moveMonth(int delta) {
        shownMonth += delta;
        if (shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        } else if (shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        showMonth();
    }

    private void showMonth() {
        title.setText(String.format(Locale.CHINA, "%d年%02d月", shownYear, shownMonth));
        grid.removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < lead + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row);
            }
            int day = i - lead + 1;
            // Leading and trailing cells stay blank here. The public view by default fills them
            // with days of the neighbouring months.
            TextView cell = cell(day >= 1 ? String.valueOf(day) : "");
            if (day >= 1) {
                boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth
                        && selected.getDay() == day;
                if (isSelected) {
                    cell.setBackgroundColor(Color.parseColor("#FF5722"));
                    cell.setTextColor(Color.WHITE);
                }
                cell.setOnClickListener(v -> select(day));
            }
            row.addView(cell, weighted());
        }
        // Pad the last row so its cells line up with the others.
        for (int i = (lead + days) % 7; i != 0 && i < 7; i++) {
            row.addView(cell(""), weighted());
        }
    }

    private void select(int day) {
        selected = new Calendar(shownYear, shownMonth, day);
        showMonth();
        if (listener != null) {
            listener.onCalendarSelect(selected, true);
        }
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private static LayoutParams weighted() {
        return new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }
}
