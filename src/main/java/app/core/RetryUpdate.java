/*
 * Run as a database callback, sets next_request_ms on the transport_contexts row of one delivery
 * context, inserting the row when none exists yet.
 */
package app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

/** Stores when a transport context may next send (made first when the store has no row for it). */
public final class RetryUpdate implements DbCallback {

    public final long nextRequestMs;
    public final DeliveryContext context;

    public RetryUpdate(long nextRequestMs, DeliveryContext context) {
        this.nextRequestMs = nextRequestMs;
        this.context = context;
    }

    @Override
    public final Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        // A null id means the context has no row yet, which takes the insert branch.
        Long contextId = StoreQuery.findContextId(db, context);
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextRequestMs);
        if (contextId != null) {
            db.update("transport_contexts", values, "_id = ?", new String[] {contextId.toString()});
        } else {
            // A new row also needs the context's backend name, priority ordinal and extras; an
            // update leaves those columns as stored.
            values.put("backend_name", context.backendName);
            values.put("priority", context.priority.ordinal());
            if (context.extras != null) {
                // The extras bytes are stored as Base64 text; null extras leave the column out.
                values.put("extras", Base64.encodeToString(context.extras, Base64.DEFAULT));
            }
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}
