package app.core;

/**
 * Runs each task at once on the calling thread.
 */
public class CallbackExecutor implements java.util.concurrent.Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
