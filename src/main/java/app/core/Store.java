package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;

/**
 * The transport's event store: events waiting to be sent, by transport context, kept in a SQLite
 * database whose tables {@link Schema} makes. Work on the database runs in a transaction.
 */
public final class Store implements ClosableSource, Flagged, Marker36, BinaryNotifier {

    /** The encoding an event's payload has when its row names none. */
    public static final EncodingName ENCODING = new EncodingName("proto");

    /** The wall clock (a {@link Clock}). */
    public final Tagged6 clock;
    public final Tagged6 uptimeClock;
    public final StoreConfig options;
    public final Schema schema;
    /** Gives the app's package name, kept with the stored events' state. */
    public final ValueProvider packageName;

    public Store(Tagged6 clock, Tagged6 uptimeClock, StoreConfig options, Schema schema, ValueProvider packageName) {
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.options = options;
        this.schema = schema;
        this.packageName = packageName;
    }

    public final SQLiteDatabase getDatabase() {
        return schema.getWritableDatabase();
    }

    /** Runs work on the database in one transaction and returns its result. */
    public final Object execute(DbCallback work) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = work.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs work on the database in one transaction (nested in the caller's, if any). */
    public final Object runInTransaction(DbCallback work) {
        return execute(work);
    }

    /**
     * Runs work as the store's critical section: one database transaction, entered by retrying
     * every 50 ms while the database is locked, until the configured timeout runs out.
     */
    public final Object runCriticalSection(Producer work) {
        SQLiteDatabase db = getDatabase();
        long start = ((Clock) uptimeClock).now();
        while (true) {
            try {
                db.beginTransaction();
                break;
            } catch (android.database.sqlite.SQLiteDatabaseLockedException e) {
                if (((Clock) uptimeClock).now() >= start + options.criticalSectionEnterTimeoutMs) {
                    throw new IllegalStateException("Timed out while trying to acquire the lock.", e);
                }
                android.os.SystemClock.sleep(50);
            }
        }
        try {
            Object result = work.produce();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the events older than the store's clean-up age and gives how many went. */
    public final Object cleanUp() {
        long cutoff = ((Clock) clock).now() - options.eventCleanUpAge;
        return getDatabase().delete("events", "timestamp_ms < ?", new String[] {Long.toString(cutoff)});
    }

    /** The transport contexts that have events waiting. */
    public final Iterable loadActiveContexts() {
        java.util.ArrayList contexts = new java.util.ArrayList();
        Cursor cursor = getDatabase().rawQuery("SELECT DISTINCT t.backend_name, t.priority, t.extras"
                + " FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            while (cursor.moveToNext()) {
                byte[] extras = cursor.isNull(2) ? null : android.util.Base64.decode(cursor.getString(2), android.util.Base64.DEFAULT);
                contexts.add(new DeliveryContext(cursor.getString(0), extras, TransportPriority.values()[cursor.getInt(1)]));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }

    @Override
    public final void close() {
        schema.close();
    }

    /** Applies callback to the cursor and closes the cursor either way. */
    public static Object withCursor(Cursor cursor, DbCallback callback) {
        try {
            return callback.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Object mapCursor(Cursor cursor, DbCallback callback) {
        return withCursor(cursor, callback);
    }

    /** The ids of persisted events as an SQL list, e.g. "(1, 2, 5)". */
    public static String joinIds(Iterable events) {
        StringBuilder sb = new StringBuilder("(");
        Iterator it = events.iterator();
        while (it.hasNext()) {
            sb.append(((PersistedEvent) it.next()).id);
            if (it.hasNext()) {
                sb.append(',');
            }
        }
        sb.append(')');
        return sb.toString();
    }

    public static String toIdList(Iterable events) {
        return joinIds(events);
    }
}
