package app.core;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the updater.
 */
public final class IoUtil {
    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing more can be done with it
        }
    }

    /** Closes the stream if there is one; a failure to close is logged with message. */
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            android.util.Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
