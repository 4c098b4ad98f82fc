/*
 * Holds fixed retry limits and mutable attempt counters, and checks an interval when the class is
 * initialized.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class RetryPolicy2 {
    public final long baseDelay = 0;
    public final long maxRetries = 14;
    public long attemptCount = 0;
    public long lastAttemptTime = -1;

    // Fails class initialization if the interval does not fit in an int.
    static {
        // One millisecond is 1,000,000 ns, so the interval is 200,000 ns. That fits in an int, so
        // the check passes.
        long intervalNanos = TimeUnit.MILLISECONDS.toNanos(1) / 5;
        if (intervalNanos != (int) intervalNanos) {
            throw new ArithmeticException();
        }
    }

    public RetryPolicy2() {
    }

    @Override
    public final String toString() {
        // Uses the identity hash, not field values, so two policies with equal counters still
        // print differently.
        return RetryPolicy2.class.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
