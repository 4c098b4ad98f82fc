package com.google.android.material.datepicker;

import app.core.CalendarConfig;

/** The date picker's month pages: one per month of calendarConstraints, counted from its first month. */
public final class MonthsPagerAdapter {
    public final CalendarConfig calendarConstraints;

    public MonthsPagerAdapter(CalendarConfig range) {
        this.calendarConstraints = range;
    }
}
