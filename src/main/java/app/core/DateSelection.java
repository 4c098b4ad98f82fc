package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * One month of the date picker (year and month, from its first day in UTC); parcelled as the two
 * ints ParcelFactory type 15 reads back.
 */
public final class DateSelection implements Parcelable {
    public static final Parcelable.Creator<DateSelection> CREATOR = new ParcelFactory(15);

    public final int year;
    public final int month;
    /** The first day of the month at midnight UTC. */
    public final long millis;

    public DateSelection(Calendar calendar) {
        Calendar first = CalendarUtils.copy(calendar);
        first.set(Calendar.DAY_OF_MONTH, 1);
        first = CalendarUtils.truncate(first);
        this.year = first.get(Calendar.YEAR);
        this.month = first.get(Calendar.MONTH);
        this.millis = first.getTimeInMillis();
    }

    /** The month of the year; month counts from 0 (January). */
    public static DateSelection of(int year, int month) {
        Calendar calendar = CalendarUtils.getCalendar(null);
        calendar.clear();
        calendar.set(year, month, 1);
        return new DateSelection(calendar);
    }

    /** As {@link #of}: the creator's form. */
    public static DateSelection create(int year, int month) {
        return of(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.year);
        out.writeInt(this.month);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateSelection && ((DateSelection) other).millis == this.millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.millis);
    }
}
