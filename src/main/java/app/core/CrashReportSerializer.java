/*
 * Writes the five fields of an ExecutionHolder (threads, exception, appExitInfo, signal, binaries)
 * to a StreamWriter in that fixed order, under field descriptors built once in the static
 * initializer and shared through the INSTANCE singleton.
 */
package app.core;

import java.io.IOException;

public final class CrashReportSerializer implements Settings2 {
    public static final CrashReportSerializer INSTANCE;
    public static final FieldDescriptor THREADS_KEY;
    public static final FieldDescriptor EXCEPTION_KEY;
    public static final FieldDescriptor APP_EXIT_INFO_KEY;
    public static final FieldDescriptor SIGNAL_KEY;
    public static final FieldDescriptor BINARIES_KEY;

    @Override
    public final void accept(final Object o, final Object o2) throws IOException {
        // The first argument must be an ExecutionHolder and the second a StreamWriter; anything
        // else fails with a ClassCastException before any field is written.
        final BaseHolder holder = (BaseHolder) o;
        final StreamWriter streamWriter = (StreamWriter) o2;
        final ExecutionHolder execution = (ExecutionHolder) holder;
        streamWriter.writeObject(THREADS_KEY, execution.threads);
        streamWriter.writeObject(EXCEPTION_KEY, execution.exception);
        streamWriter.writeObject(APP_EXIT_INFO_KEY, execution.appExitInfo);
        streamWriter.writeObject(SIGNAL_KEY, execution.signal);
        streamWriter.writeObject(BINARIES_KEY, execution.binaries);
    }

    static {
        INSTANCE = new CrashReportSerializer();
        THREADS_KEY = FieldDescriptor.of("threads");
        EXCEPTION_KEY = FieldDescriptor.of("exception");
        APP_EXIT_INFO_KEY = FieldDescriptor.of("appExitInfo");
        SIGNAL_KEY = FieldDescriptor.of("signal");
        BINARIES_KEY = FieldDescriptor.of("binaries");
    }
}
