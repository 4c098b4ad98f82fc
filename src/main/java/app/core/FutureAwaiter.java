package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** Waits on a task's result from a worker thread. */
public final class FutureAwaiter {

    private FutureAwaiter() {
    }

    /** The task's result once it finishes; its failure as an ExecutionException. */
    public static Object await(TaskImpl task) throws ExecutionException, InterruptedException {
        while (true) {
            synchronized (task.lock) {
                if (task.completed) break;
            }
            Thread.sleep(10);
        }
        if (task.cancelled) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.exception != null) {
            throw new ExecutionException(task.exception);
        }
        return task.result;
    }
}
