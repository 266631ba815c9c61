/*
 * Stand-in for com.shrikanthravi:collapsiblecalendarview's CollapsibleCalendar, which no registry
 * here serves: a day picker over android.widget.CalendarView. Days tagged with addEventTag (months
 * zero-based) are listed, in their colours, on a line under the calendar for the selected day's
 * month, since CalendarView cannot colour single days.
 */
package com.shrikanthravi.collapsiblecalendarview.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shrikanthravi.collapsiblecalendarview.data.Day;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps the selected day in mSelectedDay, starting at today, and rebuilds the coloured line of
 * tagged days through showEvents whenever a tag is added or a day is picked, hiding the line when
 * that month has none. A pick reaches the listener, if one is set, as onItemClick and then
 * onDaySelect, followed by onMonthChange when the year or month changed, or else by onWeekChange
 * with WEEK_OF_MONTH less one when the week changed.
 */
public class CollapsibleCalendar extends LinearLayout implements CalendarView.OnDateChangeListener {
    private final CalendarView mCalendarView;
    private final TextView mEventsView;
    private final List<Day> mEventDays = new ArrayList<>();
    private final List<Integer> mEventColors = new ArrayList<>();
    private Day mSelectedDay;
    private CalendarListener mListener;

    public CollapsibleCalendar(Context context) {
        this(context, null);
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        mSelectedDay = new Day(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        mCalendarView = new CalendarView(context);
        mCalendarView.setOnDateChangeListener(this);
        addView(mCalendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEventsView = new TextView(context);
        mEventsView.setGravity(Gravity.CENTER);
        addView(mEventsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showEvents();
    }

    public void setCalendarListener(CalendarListener listener) {
        mListener = listener;
    }

    public Day getSelectedDay() {
        return mSelectedDay;
    }

    public void addEventTag(int year, int month, int day) {
        addEventTag(year, month, day, mEventsView.getCurrentTextColor());
    }

    public void addEventTag(int year, int month, int day, int color) {
        mEventDays.add(new Day(year, month, day));
        mEventColors.add(color);
        showEvents();
        if (mListener != null) mListener.onDataUpdate();
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Day old = mSelectedDay;
        mSelectedDay = new Day(year, month, dayOfMonth);
        showEvents();
        if (mListener == null) return;
        mListener.onItemClick(view);
        mListener.onDaySelect();
        if (old.getYear() != year || old.getMonth() != month) {
            mListener.onMonthChange();
        } else if (weekOfMonth(old) != weekOfMonth(mSelectedDay)) {
            mListener.onWeekChange(weekOfMonth(mSelectedDay));
        }
    }

    private int weekOfMonth(Day day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(day.getYear(), day.getMonth(), day.getDay());
        return calendar.get(Calendar.WEEK_OF_MONTH) - 1;
    }

    private void showEvents() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < mEventDays.size(); i++) {
            Day day = mEventDays.get(i);
            if (day.getYear() != mSelectedDay.getYear() || day.getMonth() != mSelectedDay.getMonth()) continue;
            if (text.length() > 0) text.append("  ");
            int start = text.length();
            text.append("\u25CF ").append(String.valueOf(day.getDay()));
            text.setSpan(new ForegroundColorSpan(mEventColors.get(i)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mEventsView.setText(text);
        mEventsView.setVisibility(text.length() > 0 ? VISIBLE : GONE);
    }

    public interface CalendarListener {
        void onDaySelect();

        void onItemClick(View v);

        void onDataUpdate();

        void onMonthChange();

        void onWeekChange(int position);
    }
}
