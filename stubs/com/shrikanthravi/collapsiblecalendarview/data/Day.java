/*
 * Stand-in for com.shrikanthravi:collapsiblecalendarview's Day, which no registry here serves:
 * a calendar date whose month is zero-based (January is 0), as java.util.Calendar and
 * android.widget.CalendarView count it.
 */
package com.shrikanthravi.collapsiblecalendarview.data;

public class Day {
    private final int mYear;
    private final int mMonth;
    private final int mDay;

    public Day(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }
}
