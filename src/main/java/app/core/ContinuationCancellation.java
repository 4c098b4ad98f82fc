/*
 * Exception that marks a continuation as cancelled. With no cause given, it builds a
 * CancellationException naming the continuation. A static field updater lets the volatile _resumed
 * flag, which starts at 0, be changed atomically.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ContinuationCancellation extends HandledException {
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ContinuationCancellation.class, "_resumed");
    private volatile int _resumed = 0;

    public ContinuationCancellation(Callback6 continuation, Throwable th, boolean z) {
        super(th == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : th, z);
    }
}
