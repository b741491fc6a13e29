/*
 * Opens a date/time picker whose start time comes from parsing the TextView's current text with
 * pattern, using 0 when the text is empty or does not parse. Show1 hands the pick to the caller's
 * listener through showTime2. Show2 uses showTime1 and writes the pick back into the TextView,
 * formatted with that same pattern.
 */
package com.zennedor.liaisononlinestore.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.qinyang.qybaseutil.util.TimeFormatUtil;
import com.qinyang.qybaseutil.util.TimeSelectUtil;

import java.util.Date;

public class TimeSelect {
    public static void Show1(Context mContext, ViewGroup mViewGroup, int timeType, String title,
                             TextView textView, String pattern, final OnTimeSelectListener onTimeSelect) {
        String currentText = textView.getText().toString().trim();
        long time = 0;
        if (!TextUtils.isEmpty(currentText)) {
            Date date = TimeFormatUtil.string2date(currentText, pattern);
            if (date != null) {
                time = date.getTime();
            }
        }
        TimeSelectUtil.showTime2(mContext, mViewGroup, onTimeSelect, timeType, title, time);
    }

    public static void Show2(Context mContext, ViewGroup mViewGroup, int timeType, String title,
                             TextView textView, String pattern) {
        String currentText = textView.getText().toString().trim();
        long time = 0;
        if (!TextUtils.isEmpty(currentText)) {
            Date date = TimeFormatUtil.string2date(currentText, pattern);
            if (date != null) {
                time = date.getTime();
            }
        }
        TimeSelectUtil.showTime1(mContext, mViewGroup, (date, v) -> {
                    String s = TimeFormatUtil.date2string(date, pattern);
                    // Formats with the same pattern used for parsing, so opening the picker again
                    // starts it at this value.
                    textView.setText(s);
                }, timeType, title, time
        );
    }
}
