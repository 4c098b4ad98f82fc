/*
 * Reads the event store for one transport context. apply takes the SQLiteDatabase as its input, as
 * Store.execute passes it to a DbCallback. It first resolves the context's row id through
 * findContextId. It then either checks for one event or loads a batch of PersistedEvents, calling
 * readMetadata once per event row. Any kind other than 0 takes the batch path.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads one transport context's events from the event store: kind 0 whether it has any, kind 1
 * the next batch of them (oldest first, at most the store's batch size) with their metadata.
 */
public final class StoreQuery implements DbCallback {

    public final Store store;
    public final DeliveryContext context;
    public final int kind;

    public StoreQuery(Store store, DeliveryContext context, int kind) {
        this.store = store;
        this.context = context;
        this.kind = kind;
    }

    /** The row id of a transport context, or null when the store has none for it. */
    public static Long findContextId(SQLiteDatabase db, DeliveryContext context) {
        // A null extras needs IS NULL, since extras = ? would never match a NULL column. Otherwise
        // extras are compared in the Base64 form Store.loadActiveContexts decodes, and priority is
        // compared as its enum ordinal.
        String selection = "backend_name = ? AND priority = ? AND "
                + (context.extras == null ? "extras IS NULL" : "extras = ?");
        String[] args = context.extras == null
                ? new String[] {context.backendName, Integer.toString(context.priority.ordinal())}
                : new String[] {context.backendName, Integer.toString(context.priority.ordinal()),
                        Base64.encodeToString(context.extras, Base64.DEFAULT)};
        Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, selection, args, null, null, null);
        try {
            // Only the first matching row is used; a context missing from the table gives null
            // rather than an exception.
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        Long contextId = findContextId(db, context);
        if (kind == 0) {
            // No context row means no events, so the check answers false without querying the
            // events table.
            if (contextId == null) {
                return false;
            }
            // LIMIT 1 stops at the first row, since only whether one exists matters.
            Cursor cursor = db.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    new String[] {contextId.toString()});
            try {
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        }
        ArrayList events = new ArrayList();
        // An unknown context yields an empty list, never null.
        if (contextId == null) {
            return events;
        }
        // Rows come oldest id first and are capped at loadBatchSize. With StoreConfig.DEFAULT that
        // is 200, so a context holding 250 events gives 200 now.
        Cursor cursor = db.query("events", new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms",
                        "payload_encoding", "payload", "code", "product_id", "pseudonymous_id",
                        "experiment_ids_clear_blob", "experiment_ids_encrypted_blob"},
                "context_id = ?", new String[] {contextId.toString()}, null, null, "_id",
                Integer.toString(store.options.loadBatchSize));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // A row with no encoding name reads as Store.ENCODING.
                EncodingName encoding = cursor.isNull(4) ? Store.ENCODING : new EncodingName(cursor.getString(4));
                // Nullable columns are checked with isNull first, so a missing code, product id,
                // pseudonymous id or blob stays null in the event.
                EventInternal event = new EventInternal(
                        cursor.getString(1),
                        cursor.isNull(6) ? null : cursor.getInt(6),
                        new EncodedPayload(encoding, cursor.getBlob(5)),
                        cursor.getLong(2),
                        cursor.getLong(3),
                        readMetadata(db, id),
                        cursor.isNull(7) ? null : cursor.getInt(7),
                        cursor.isNull(8) ? null : cursor.getString(8),
                        cursor.isNull(9) ? null : cursor.getBlob(9),
                        cursor.isNull(10) ? null : cursor.getBlob(10));
                events.add(new PersistedEvent(id, context, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The name/value metadata of one stored event. */
    public static HashMap readMetadata(SQLiteDatabase db, long eventId) {
        HashMap metadata = new HashMap();
        Cursor cursor = db.rawQuery("SELECT name, value FROM event_metadata WHERE event_id = ?",
                new String[] {Long.toString(eventId)});
        try {
            while (cursor.moveToNext()) {
                // If one event has two rows with the same name, the later row read overwrites the
                // earlier one.
                metadata.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return metadata;
    }
}
