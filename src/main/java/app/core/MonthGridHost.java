package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The date picker's calendar: a scrolling list of months (recyclerView) under a toggle between
 * day selection (mode 1, the day frame toggleView showing) and year selection (mode 2, the year
 * grid showing, spanCount years to a row).
 */
public class MonthGridHost {
    /** Years per row in the year grid. */
    public static final int spanCount = 3;
    public final Context context;
    /** The months list. */
    public RecyclerView recyclerView;
    /** The year grid. */
    public RecyclerView yearSelector;
    /** The day selection frame: the month list and its navigation. */
    public View toggleView;
    public int currentMode = 1;
    /** The range of months and years the picker offers. */
    public CalendarConfig calendarConfig;
    /** The styles of the year cells: current for this year, other for the rest. */
    public Selection selection;
    /** The month shown. */
    public DateSelection currentMonth;

    public MonthGridHost(Context context, CalendarConfig calendarConfig) {
        this.context = context;
        this.calendarConfig = calendarConfig;
    }

    public Context requireContext() {
        if (this.context == null) {
            throw new IllegalStateException("Calendar " + this + " not attached to a context.");
        }
        return this.context;
    }

    /** Shows the year grid (mode 2, scrolled to the shown month's year) or the days (mode 1). */
    public void selectMode(int mode) {
        this.currentMode = mode;
        if (mode == 2) {
            if (this.yearSelector != null) {
                if (this.currentMonth != null && this.yearSelector.getLayoutManager() != null) {
                    this.yearSelector.getLayoutManager().scrollToPosition(this.currentMonth.year - this.calendarConfig.yearRange.startYear);
                }
                this.yearSelector.setVisibility(View.VISIBLE);
            }
            if (this.toggleView != null) {
                this.toggleView.setVisibility(View.GONE);
            }
        } else if (mode == 1) {
            if (this.yearSelector != null) {
                this.yearSelector.setVisibility(View.GONE);
            }
            if (this.toggleView != null) {
                this.toggleView.setVisibility(View.VISIBLE);
            }
        }
    }
}
