package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** Catches uncaught exceptions for the crash reporter, then hands them on to the previous handler. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** Set while an uncaught exception is being handled. */
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        handlingException.set(true);
        try {
            if (previous != null) previous.uncaughtException(thread, error);
        } finally {
            handlingException.set(false);
        }
    }
}
