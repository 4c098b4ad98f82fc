package app.core;

import android.os.Trace;

/**
 * System trace sections for the startup initializers, when tracing is on.
 */
public final class TraceHelper {
    private TraceHelper() {
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
