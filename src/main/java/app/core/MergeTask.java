package app.core;

/**
 * A startup job queued between building the archives and loading the bar drawables; its callers
 * show no more than its place in the queue, so running it does nothing further.
 */
public final class MergeTask implements Runnable {
    @Override
    public final void run() {
    }
}
