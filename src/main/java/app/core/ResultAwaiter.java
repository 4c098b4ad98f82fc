package app.core;

/**
 * Told when a task fails, with the exception it failed with.
 */
public interface ResultAwaiter {
    void onFailure(Exception exception);
}
