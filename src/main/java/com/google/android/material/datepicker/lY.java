package com.google.android.material.datepicker;

import app.core.CalendarConfig;

/** The date picker's month pages: one per month of the range je1 holds, counted from its first month. */
public final class lY {
    public final CalendarConfig je1;

    public lY(CalendarConfig range) {
        this.je1 = range;
    }
}
