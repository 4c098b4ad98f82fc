/*
 * Adds count dropped events to the log_event_dropped row keyed by log source and reason ordinal,
 * and inserts that row when none exists yet.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Adds a number of dropped events of one log source and reason to the dropped-event counts. */
public final class DroppedEventTask implements DbCallback {

    public final long count;
    public final String logSource;
    public final DropReason reason;

    public DroppedEventTask(long count, String logSource, DropReason reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        // The reason is matched and stored as its ordinal, so reordering DropReason changes which
        // rows match.
        String[] key = {logSource, Integer.toString(reason.ordinal())};
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        // An existing row has count added to it: 3 more dropped events on a row holding 5 leave 8.
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                    + " WHERE log_source = ? AND reason = ?", new Object[] {count, logSource, reason.ordinal()});
        } else {
            // A new row starts at count itself.
            ContentValues row = new ContentValues();
            row.put("log_source", logSource);
            row.put("reason", reason.ordinal());
            row.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, row);
        }
        // The task yields no value; callers get null.
        return null;
    }
}
