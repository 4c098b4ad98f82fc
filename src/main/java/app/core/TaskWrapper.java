package app.core;

import java.util.concurrent.Callable;

/** Runs a task on a worker thread at a given Android thread priority, keeping the callback it reports to. */
public class TaskWrapper implements Callable {

    public final Callable task;
    public final int priority;
    public final DataHub callback;

    public TaskWrapper(Callable task, int priority, DataHub callback) {
        this.task = task;
        this.priority = priority;
        this.callback = callback;
    }

    @Override
    public Object call() throws Exception {
        android.os.Process.setThreadPriority(priority);
        return task.call();
    }
}
