package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A date picker's bounds: the first and last selectable months, the month it opens at, the
 * validator of single dates and the first day of the week (ParcelFactory type 13).
 */
public final class DateRangeState implements Parcelable {
    public static final Parcelable.Creator<DateRangeState> CREATOR = new ParcelFactory(13);
    public final DateSelection start;
    public final DateSelection end;
    public final TrackParcelable validator;
    public final DateSelection openAt;
    public final int firstDayOfWeek;

    public DateRangeState(DateSelection start, DateSelection end, TrackParcelable validator, DateSelection openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.start, 0);
        dest.writeParcelable(this.end, 0);
        dest.writeParcelable(this.openAt, 0);
        dest.writeParcelable(this.validator, 0);
        dest.writeInt(this.firstDayOfWeek);
    }
}
