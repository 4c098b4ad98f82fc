package app.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * Counts a failed send against events: runs the attempt update, records the events that are out
 * of retries (by transport, from the count query) as dropped, and deletes them.
 */
public final class BumpAttemptsTask implements DbCallback {

    /** Attempts after which an event is dropped. */
    public static final int MAX_ATTEMPTS = 16;

    public final Store store;
    public final String updateSql;
    public final String countSql;
    public final int kind;

    public BumpAttemptsTask(Store store, String updateSql, String countSql, int kind) {
        this.store = store;
        this.updateSql = updateSql;
        this.countSql = countSql;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        db.compileStatement(updateSql).execute();
        Store.withCursor(db.rawQuery(countSql, null), new LogEventDbCallback(store, 2));
        db.delete("events", "num_attempts >= ?", new String[] {Integer.toString(MAX_ATTEMPTS)});
        return null;
    }
}
