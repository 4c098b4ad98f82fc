package app.core;

/**
 * A success continuation of a task (DispatchRunnable5 kind 12): lock is the continuation run on
 * the source task's result, and callback the listener told the outcome of the task it gives back
 * (as a complete listener, Receiver, and a failure listener, ResultAwaiter).
 */
public class CallbackHolder implements Receiver, ResultAwaiter {
    public Object lock;

    public Object callback;

    /** The continuation failed: the callback is told the failure. */
    public void fail(Object arg0) {
        if (callback instanceof ResultAwaiter && arg0 instanceof Exception) {
            ((ResultAwaiter) callback).onFailure((Exception) arg0);
        }
    }

    /** The source task was cancelled: the callback is told, as a complete listener, with no task. */
    public void onComplete() {
        if (callback instanceof Receiver) {
            ((Receiver) callback).onResult(null);
        }
    }

    public CallbackHolder() {
    }

    public CallbackHolder(java.util.concurrent.Executor executor, Object callback) {
        this.callback = callback;
    }

    /** The chained task finished: the callback is told it. */
    @Override
    public void onResult(Object o) {
        if (callback instanceof Receiver) {
            ((Receiver) callback).onResult(o);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        fail(exception);
    }
}
