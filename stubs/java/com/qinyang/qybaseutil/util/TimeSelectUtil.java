// Stand-in for the qybaseutil library, written from the app's calls: shows a date picker
// (year/month/day wheels; timeType 1 adds hour and minute) inside the given ViewGroup and
// reports the picked Date on 确定.
package com.qinyang.qybaseutil.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimeSelectUtil {
    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2100;

    /** initialMillis 0 starts at the current time. */
    public static void showTime1(Context context, ViewGroup decorView, OnTimeSelectListener listener, int timeType,
                                 String title, long initialMillis) {
        new TimePicker(context, decorView, listener, timeType == 1, title, initialMillis).show();
    }

    /** Same picker as showTime1. */
    public static void showTime2(Context context, ViewGroup decorView, OnTimeSelectListener listener, int timeType,
                                 String title, long initialMillis) {
        new TimePicker(context, decorView, listener, timeType == 1, title, initialMillis).show();
    }

    private static final class TimePicker extends BasePickerView {
        private final OnTimeSelectListener listener;
        private final WheelView year;
        private final WheelView month;
        private final WheelView day;
        private final WheelView hour;
        private final WheelView minute;

        TimePicker(Context context, ViewGroup decorView, OnTimeSelectListener listener, boolean withTime,
                   String title, long initialMillis) {
            super(context, decorView);
            this.listener = listener;
            setTitle(title);
            Calendar c = Calendar.getInstance();
            if (initialMillis != 0) {
                c.setTimeInMillis(initialMillis);
            }
            year = addWheel();
            month = addWheel();
            day = addWheel();
            year.setAdapter(new NumericWheelAdapter(MIN_YEAR, MAX_YEAR));
            month.setAdapter(new NumericWheelAdapter(1, 12));
            year.setCurrentItem(c.get(Calendar.YEAR) - MIN_YEAR);
            month.setCurrentItem(c.get(Calendar.MONTH));
            fillDays();
            day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
            year.setOnItemSelectedListener(i -> fillDays());
            month.setOnItemSelectedListener(i -> fillDays());
            if (withTime) {
                hour = addWheel();
                minute = addWheel();
                hour.setAdapter(new NumericWheelAdapter(0, 23));
                minute.setAdapter(new NumericWheelAdapter(0, 59));
                hour.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
                minute.setCurrentItem(c.get(Calendar.MINUTE));
            } else {
                hour = null;
                minute = null;
            }
        }

        /** Day wheel holds the days of the selected month (the selected day is kept when it still exists). */
        private void fillDays() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(MIN_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
            int current = day.getCurrentItem();
            day.setAdapter(new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            day.setCurrentItem(current);
        }

        @Override
        protected void onSubmit(View submitButton) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(MIN_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                    hour == null ? 0 : hour.getCurrentItem(), minute == null ? 0 : minute.getCurrentItem(), 0);
            if (listener != null) {
                listener.onTimeSelect(c.getTime(), submitButton);
            }
        }
    }
}
