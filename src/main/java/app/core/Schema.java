/*
 * Builds the event store's schema through the platform helper, which calls onConfigure on every
 * open, onCreate for a new file and onUpgrade or onDowngrade when the stored version differs from
 * the one the constructor got. A change of version in either direction drops all five tables and
 * rebuilds them empty, so stored events and drop counts are lost.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the transport's event database and makes its tables: transport contexts, their events
 * with metadata, the dropped-event counts and the last metrics upload time.
 */
public final class Schema extends SQLiteOpenHelper {

    public static final int VERSION = 1;

    /**
     * A null cursor factory makes queries use the platform's default cursors.
     */
    public Schema(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public final void onConfigure(SQLiteDatabase db) {
        // SQLite leaves foreign keys off on each new connection; without this, the ON DELETE
        // CASCADE clauses below never run.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras TEXT)");
        // Two contexts with equal backend name, priority and non-null extras cannot both be
        // stored.
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority ON transport_contexts (backend_name, priority, extras)");
        // Deleting a context also deletes its events, and through event_metadata's key, their
        // metadata.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                + " payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL DEFAULT 0,"
                + " payload_encoding TEXT, product_id INTEGER, pseudonymous_id TEXT,"
                + " experiment_ids_clear_blob BLOB, experiment_ids_encrypted_blob BLOB,"
                + " FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE INDEX events_backend_id ON events (context_id)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                + " name TEXT NOT NULL, value TEXT NOT NULL,"
                + " FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)");
        // Counts are kept per pair of log source and reason.
        db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count BIGINT NOT NULL, PRIMARY KEY (log_source, reason))");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        // The single row starts at creation time, so the first metrics window runs from now.
        ContentValues state = new ContentValues();
        state.put("last_metrics_upload_ms", System.currentTimeMillis());
        db.insert("global_log_event_state", null, state);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables that reference others are dropped before the tables they reference.
        db.execSQL("DROP TABLE IF EXISTS event_metadata");
        db.execSQL("DROP TABLE IF EXISTS events");
        db.execSQL("DROP TABLE IF EXISTS transport_contexts");
        db.execSQL("DROP TABLE IF EXISTS log_event_dropped");
        db.execSQL("DROP TABLE IF EXISTS global_log_event_state");
        onCreate(db);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without this, the helper's default would throw on a lower version.
        onUpgrade(db, oldVersion, newVersion);
    }
}
