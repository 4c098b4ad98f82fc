package app.core;

/**
 * A continuation of a task (DispatchRunnable5 kinds 7 and 8): converter runs on the finished
 * source task, and resultTask takes what it gives; when it gives a task, that task's outcome is
 * passed on to resultTask through this listener.
 */
public class TaskContinuation implements Receiver, ResultAwaiter {
    public TaskImpl resultTask;

    public ContinuationFunction converter;

    /** The continuation failed: resultTask fails with the same exception. */
    public void fail(NullPointerException arg0) {
        resultTask.setException(arg0);
    }

    /** The chained task finished: its result or its cancellation goes to resultTask (failures come through onFailure). */
    @Override
    public void onResult(Object o) {
        TaskImpl done = (TaskImpl) o;
        if (done.cancelled) {
            resultTask.trySetCancelled();
        } else if (done.isSuccessful()) {
            resultTask.setResult(done.getResult());
        }
    }

    @Override
    public void onFailure(Exception exception) {
        resultTask.setException(exception);
    }
}
