// Stand-in for haibin CalendarView's Calendar (a picked day), written from the app's calls.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Unlike the public class, equals is not overridden here, so two objects for the same day compare
 * unequal.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;

    public Calendar() {
    }

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1-based month. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
