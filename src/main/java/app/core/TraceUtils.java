/*
 * Static helper that reports whether Android system tracing is currently enabled, through
 * Trace.isEnabled.
 */
package app.core;

import android.os.Trace;

public abstract class TraceUtils {

    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }
}
