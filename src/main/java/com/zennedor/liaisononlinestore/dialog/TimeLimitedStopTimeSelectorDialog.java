/*
 * Lets the user pick a stop date and time in a bottom dialog and returns them as one "year-MM-dd
 * HH:mm" string. Binding seeds the two string fields with the current date and time. After that,
 * the calendar's select listener rewrites the date field, and the hour and minute wheels rewrite
 * the time field; each also updates its visible label. Two tabs swap between the calendar panel
 * and the wheel panel. Confirm dismisses the dialog and then passes the joined string to the
 * callback. Instances come only from Show, since the constructor is private.
 */
package com.zennedor.liaisononlinestore.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.listener.Callback;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.qinyang.qybaseutil.app.BaseDialog;

import java.util.Calendar;
import java.util.Locale;

public class TimeLimitedStopTimeSelectorDialog extends BaseDialog {
    /**
     * Pending choice, in the form sent on confirm; OnBindViewHolder fills both before any listener
     * can fire, so the empty defaults are never reported.
     */
    private String selectedDate = "";
    private String selectedTime = "";
    private Callback<String> onConfirmCallback = null;

    private TimeLimitedStopTimeSelectorDialog(Context context, Callback<String> onConfirmCallback) {
        super(context, R.style.normal_dialog, R.layout.dialog_activity_time_limited_stop_time_selector);
        this.onConfirmCallback = onConfirmCallback;
    }

    @Override
    public void OnBindViewHolder(ViewHolder holder) {
        // The calendar uses Locale.CHINA conventions with the device's default time zone, so "now"
        // is local device time.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        final int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);
        // Stored date and time are zero-padded: month 3, day 7, hour 9 and minute 5 give "-03-07"
        // after the year and "09:05".
        selectedDate = String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day);
        selectedTime = String.format(Locale.CHINA, "%02d:%02d", hour, minute);
        TextView tvDate = holder.getView(R.id.tv_activity_date);
        View dateLine = holder.getView(R.id.view_activity_date_selected_line);
        TextView tvTime = holder.getView(R.id.tv_activity_time);
        View timeLine = holder.getView(R.id.view_activity_time_selected_line);
        // The label uses Chinese year/month/day characters, while selectedDate keeps the dash
        // form; the two are formatted separately, so a change must update both.
        tvDate.setText(String.format(Locale.CHINA, "%d年%02d月%02d日", year, month, day));
        tvTime.setText(String.format(Locale.CHINA, "%02d:%02d", hour, minute));
        CalendarLayout layout = holder.getView(R.id.calendarLayout);
        CalendarView calendarView = holder.getView(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // calendar.getMonth() is used without the +1 applied to java.util.Calendar above.
                // Out-of-range picks go to the empty handler, so selectedDate keeps its last
                // value.
                selectedDate = String.format(Locale.CHINA, "%d-%02d-%02d", calendar.getYear(),
                        calendar.getMonth(), calendar.getDay());
                tvDate.setText(String.format(Locale.CHINA, "%d年%02d月%02d日", calendar.getYear(),
                        calendar.getMonth(), calendar.getDay()));
            }
        });
        View llWheelView = holder.getView(R.id.ll_wheel_view);
        WheelView wvHour = holder.getView(R.id.hourWheelView);
        // Both adapters start at 0, so a wheel index equals the hour or minute it shows. That lets
        // setCurrentItem take the current values and the listeners format the index directly.
        wvHour.setAdapter(new NumericWheelAdapter(0, 23));
        wvHour.setCurrentItem(hour);
        wvHour.setGravity(Gravity.CENTER);
        WheelView wvMin = holder.getView(R.id.minWheelView);
        wvMin.setAdapter(new NumericWheelAdapter(0, 59));
        wvMin.setCurrentItem(minute);
        wvMin.setGravity(Gravity.CENTER);
        // Each wheel's listener reads the other wheel's current item, so the time stays complete
        // whichever wheel moved last.
        wvHour.setOnItemSelectedListener(index -> {
            selectedTime = String.format(Locale.CHINA, "%02d:%02d", index, wvMin.getCurrentItem());
            tvTime.setText(String.format(Locale.CHINA, "%02d:%02d", index, wvMin.getCurrentItem()));
        });
        wvMin.setOnItemSelectedListener(index -> {
            selectedTime = String.format(Locale.CHINA, "%02d:%02d", wvHour.getCurrentItem(), index);
            tvTime.setText(String.format(Locale.CHINA, "%02d:%02d", wvHour.getCurrentItem(), index));
        });
        // The date and time tabs set opposite visibilities on the same four views, so only one
        // panel and one underline show at a time.
        holder.setOnClickListener(R.id.fl_activity_date, v -> {
            layout.setVisibility(View.VISIBLE);
            dateLine.setVisibility(View.VISIBLE);
            llWheelView.setVisibility(View.GONE);
            timeLine.setVisibility(View.GONE);
        });
        holder.setOnClickListener(R.id.fl_activity_time, v -> {
            layout.setVisibility(View.GONE);
            dateLine.setVisibility(View.GONE);
            llWheelView.setVisibility(View.VISIBLE);
            timeLine.setVisibility(View.VISIBLE);
        });
        // Dismisses first, then sends date and time joined by one space, e.g. "…-03-07 09:05".
        // With no callback the choice is simply dropped.
        holder.setOnClickListener(R.id.tvConfirm, v -> {
            dismiss();
            if (onConfirmCallback != null) {
                onConfirmCallback.onCallback(String.format(Locale.CHINA, "%s %s", selectedDate, selectedTime));
            }
        });
    }

    public static void Show(Context context, Callback<String> onConfirmCallback) {
        final TimeLimitedStopTimeSelectorDialog dialog = new TimeLimitedStopTimeSelectorDialog(context, onConfirmCallback);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
