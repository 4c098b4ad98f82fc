package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A unit of work with a type and a per-frame update, and the helpers that make finished or
 * running tasks: completed gives a task that already holds its result, submit one that runs its
 * work on an executor.
 */
public abstract class TaskBase {

    /** The kind of task; subclasses say which they are. */
    public byte getType() {
        return 0;
    }

    /** Advances the task by one frame. */
    public void update() {
    }

    /** Whether the task is done and can be dropped; a plain task never is. */
    public boolean isFinished() {
        return false;
    }

    /** Releases what the task holds once it is dropped. */
    public void dispose() {
    }

    /** A task that has already finished with the given result. */
    public static TaskImpl completed(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result);
        return task;
    }

    /** A task that runs the work on the executor and finishes with its result or its exception. */
    public static TaskImpl submit(Executor executor, Object work) {
        TaskImpl task = new TaskImpl();
        executor.execute(() -> {
            try {
                Object result;
                if (work instanceof Callable) {
                    result = ((Callable) work).call();
                } else {
                    ((Runnable) work).run();
                    result = null;
                }
                task.setResult(result);
            } catch (Exception e) {
                task.setException(e);
            } catch (Throwable t) {
                task.setException(new RuntimeException(t));
            }
        });
        return task;
    }
}
