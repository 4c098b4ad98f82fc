/*
 * Failure marker holding a final, possibly null cause. Two instances are equal when their causes
 * match under GameDataKt.equalsNullable, and the hash code follows the cause.
 */
package app.core;

public final class ClosedState extends FailureMarker {
    public final Throwable cause;

    public ClosedState(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ClosedState) {
            if (GameDataKt.equalsNullable(this.cause, ((ClosedState) other).cause)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        // A null cause hashes to 0, so all cause-less markers share one hash code.
        return th != null ? th.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ")";
    }
}
