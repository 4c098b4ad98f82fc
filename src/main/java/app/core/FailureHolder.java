/*
 * Holds a failure's Throwable. getClass makes the constructor throw on null, and the static block
 * builds one instance that nothing keeps.
 */
package app.core;

public final class FailureHolder {
    public final Throwable cause;

    static {
        new FailureHolder(new SilentException("Failure occurred while trying to finish a future."));
    }

    public FailureHolder(Throwable th) {
        boolean z = StateNode.DEBUG;
        th.getClass();
        this.cause = th;
    }
}
