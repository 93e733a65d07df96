/*
 * mDay holds one day of the shown period; previous and next move it a week or a month, and report
 * redraws the label and calls the listener with the period's bounds. switchMode also reports, so
 * setting the listener first lets the first report reach it. The fee view is handed to the
 * listener and by getTitleView for the caller to fill.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrelio.driver.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The period bar of the bills: the shown month or week (Monday to Sunday) with previous and next,
 * and the period's total below. Each change of period is reported to the DateListener.
 */
public class SwitchTable extends LinearLayout {

    public interface DateListener {

        void onMonth(TextView fee, String month);

        void onWeek(TextView fee, String startDay, String endDay);
    }

    /** switchMode(WEEK) shows weeks, any other mode months. */
    private static final int WEEK = 0;

    /** A day of the shown period, today at first. */
    private final Calendar mDay = Calendar.getInstance();
    /**
     * Starts at 1, meaning months, matching the label the constructor draws.
     */
    private int mMode = 1;
    private final TextView mTvPeriod;
    private final TextView mTvFee;
    private DateListener mDateListener;

    public SwitchTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.switch_table, this);
        mTvPeriod = (TextView) findViewById(R.id.tv_period);
        mTvFee = (TextView) findViewById(R.id.tv_fee);
        // With Monday first, setting DAY_OF_WEEK to MONDAY in report stays in the same week, so a
        // Sunday gives the Monday six days before, not the one after.
        mDay.setFirstDayOfWeek(Calendar.MONDAY);
        findViewById(R.id.tv_previous).setOnClickListener(v -> move(-1));
        findViewById(R.id.tv_next).setOnClickListener(v -> move(1));
        // Only the label is drawn here; the listener hears nothing until switchMode or a move.
        mTvPeriod.setText(format("yyyy年MM月", mDay));
    }

    public void setDateListener(DateListener dateListener) {
        mDateListener = dateListener;
    }

    /**
     * The shown month as "yyyy-MM".
     */
    public String getMonth() {
        // In week mode this is the month of mDay, which may differ from the month of the shown
        // Monday.
        return format("yyyy-MM", mDay);
    }

    public TextView getTitleView() {
        return mTvFee;
    }

    public void switchMode(int mode) {
        mMode = mode;
        report();
    }

    private void move(int step) {
        // Adding a month clamps the day, e.g. Jan 31 plus one gives the last day of February.
        mDay.add(mMode == WEEK ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, step);
        report();
    }

    private void report() {
        if (mMode == WEEK) {
            Calendar start = (Calendar) mDay.clone();
            start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Calendar end = (Calendar) start.clone();
            // Six days after Monday is Sunday; adding to DAY_OF_MONTH rolls into the next month or
            // year when needed.
            end.add(Calendar.DAY_OF_MONTH, 6);
            mTvPeriod.setText(format("MM.dd", start) + "-" + format("MM.dd", end));
            if (mDateListener != null) {
                mDateListener.onWeek(mTvFee, format("yyyy-MM-dd", start), format("yyyy-MM-dd", end));
            }
        } else {
            mTvPeriod.setText(format("yyyy年MM月", mDay));
            if (mDateListener != null) {
                mDateListener.onMonth(mTvFee, getMonth());
            }
        }
    }

    private static String format(String pattern, Calendar day) {
        // A new formatter each call, in the default time zone; e.g. pattern MM.dd gives 03.04 for
        // March 4.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(day.getTime());
    }
}
