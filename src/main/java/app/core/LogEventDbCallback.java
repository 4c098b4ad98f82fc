/*
 * Database callback whose behaviour depends on the type given at construction. Type 0 takes a
 * SQLiteDatabase, clears the dropped-event table and stamps the metrics upload time. Every other
 * type takes a Cursor and records one dropped-event task per row. Type 1 uses the MESSAGE_TOO_OLD
 * reason and any other value uses MAX_RETRIES_REACHED.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class LogEventDbCallback implements DbCallback {

	public final int type;
	public final Store owner;

	public LogEventDbCallback(Store store, int type)
	{
		this.type = type;
		owner = store;
	}

	@Override
	public Object apply(Object select) 
	{
		switch (type) {
			case 0: {
				Store store = owner;
				final SQLiteDatabase database = (SQLiteDatabase)select;
				database.compileStatement("DELETE FROM log_event_dropped").execute();
				// Puts the store clock's current time directly into the SQL text as
				// last_metrics_upload_ms.
				database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + ((Clock)store.clock).now()).execute();
				return null;
			}
			case 1: {
				Store store = owner;
				final Cursor cursor = (Cursor)select;
				// Each row gives a count in column 0 and a name in column 1, and each row gets its
				// own runInTransaction call.
				while(cursor.moveToNext()) {
					int count = cursor.getInt(0);
						String name = cursor.getString(1);

						store.runInTransaction(new DroppedEventTask(count, name, DropReason.MESSAGE_TOO_OLD));
				}
				return null;
			}
			default: {
				Store store = owner;
				final Cursor cursor = (Cursor)select;
				while(cursor.moveToNext()) {
					int count = cursor.getInt(0);
						String name = cursor.getString(1);
						store.runInTransaction(new DroppedEventTask(count, name, DropReason.MAX_RETRIES_REACHED));
				}
				return null;
			}
		}
  	}
}
