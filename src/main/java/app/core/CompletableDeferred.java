package app.core;

/**
 * A job that is completed from outside with a value or a failure (an update's acknowledgement);
 * completeExceptionally fails it, false when it was complete already.
 */
public interface CompletableDeferred extends CancellableJob {
    boolean completeExceptionally(Throwable exception);
}
