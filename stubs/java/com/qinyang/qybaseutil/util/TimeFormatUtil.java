// Stand-in for the qybaseutil library, written from the app's calls: Date <-> String with SimpleDateFormat.
package com.qinyang.qybaseutil.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtil {
    /** Null when text is null or does not parse with pattern. */
    public static Date string2date(String text, String pattern) {
        if (text == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String date2string(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String date2string(long millis, String pattern) {
        return date2string(new Date(millis), pattern);
    }
}
