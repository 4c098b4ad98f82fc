package app.core;

/**
 * A job that can be attached to a parent job, which cancels it when the parent is cancelled.
 */
public interface CancellableChild {
}
