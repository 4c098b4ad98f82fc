/*
 * Keeps a month picker's header in step with its scrolling month list. On each scroll it picks a
 * visible adapter position, turns it into a month counted from the first month of the constraint
 * range, stores that month on the picker, and writes its formatted title on the toggle button.
 * When scrolling stops, the title is announced for accessibility.
 */
package app.core;

import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MonthScrollListener extends RecyclerScrollListener {
    public final com.google.android.material.datepicker.MonthsPagerAdapter monthAdapter;

    public final MonthGridHost picker;

    public final MaterialButton toggleButton;

    public MonthScrollListener(MonthGridHost picker, com.google.android.material.datepicker.MonthsPagerAdapter monthAdapter, MaterialButton toggleButton) {
        this.picker = picker;
        this.monthAdapter = monthAdapter;
        this.toggleButton = toggleButton;
    }


    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int position;
        // Scrolling back (dx < 0) uses the first visible child. Any other direction uses the last
        // visible item. Position is -1 when no child is found.
        if (dx < 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.picker.recyclerView.getLayoutManager();
            int childCount = layoutManager.getChildCount();
            View child = layoutManager.findOneVisibleChild(0, childCount, false);
            if (child == null) {
                position = -1;
            } else {
                position = ChildPositions.getPosition(child);
            }
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.picker.recyclerView.getLayoutManager();
            position = layoutManager.findLastVisibleItemPosition();
        }

        com.google.android.material.datepicker.MonthsPagerAdapter adapter = this.monthAdapter;
        Calendar calendar = CalendarUtils.copy(adapter.calendarConstraints.yearRange.firstOfMonth);
        // Field 2 is Calendar.MONTH. A range starting in January with position 3 yields April, and
        // position -1 yields the month before the start.
        calendar.add(2, position);
        this.picker.currentMonth = (new DateSelection(calendar));
        calendar = CalendarUtils.copy(adapter.calendarConstraints.yearRange.firstOfMonth);
        calendar.add(2, position);
        // Field 5 is Calendar.DAY_OF_MONTH, so the title is built from the first day of that
        // month.
        calendar.set(5, 1);
        Calendar monthStart = CalendarUtils.copy(calendar);
        monthStart.get(2);
        monthStart.get(1);
        monthStart.getMaximum(7);
        monthStart.getActualMaximum(5);
        monthStart.getTimeInMillis();
        long timeInMillis = monthStart.getTimeInMillis();
        String title;
        // API 24 and above format with the "yMMMM" skeleton in the default locale. Older versions
        // use DateUtils with the flag value passed as is.
        if (Build.VERSION.SDK_INT >= 24) {
            title = CalendarUtils.formatter("yMMMM", Locale.getDefault()).format(new Date(timeInMillis));
        } else {
            title = DateUtils.formatDateTime(null, timeInMillis, 8228);
        }

        toggleButton.setText(title);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the title is announced once per stop
        // rather than on every scroll step.
        if (newState == 0) {
            recyclerView.announceForAccessibility(toggleButton.getText());
        }
    }

}
