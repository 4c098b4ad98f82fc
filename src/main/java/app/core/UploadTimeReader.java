/*
 * Runs a two-stage database callback built around a start time. In mode 0, apply takes an
 * SQLiteDatabase, queries the stored last metrics upload time and maps the cursor with a new
 * mode-1 reader carrying the same start time. Any other mode reads the first column of the next
 * row and returns it paired with the start time. invoke prints the milliseconds elapsed since the
 * start time.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class UploadTimeReader implements DbCallback, Action2 {
    public final int mode;
    public final long startMs;

    public UploadTimeReader(long startMs, int mode) {
        this.mode = mode;
        this.startMs = startMs;
    }

    @Override
    public final void invoke() {
        int ignored = LevelScene4.BASE_INDEX;
        long currentTime = System.currentTimeMillis();
        System.out.println(currentTime - this.startMs);
    }

    @Override
    public final Object apply(Object input) {
        int currentMode = this.mode;
        long timestamp = this.startMs;
        switch (currentMode) {
            case 0:
                SQLiteDatabase db = (SQLiteDatabase) input;
                Cursor cursor = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                // mode 1 reads the first row into a pair of (upload time, startMs)
                UploadTimeReader callback = new UploadTimeReader(timestamp, 1);
                return Store.mapCursor(cursor, callback);
            default:
                Cursor c = (Cursor) input;
                c.moveToNext();
                long uploadTime = c.getLong(0);
                return new LongPair(uploadTime, this.startMs);
        }
    }
}
