package app.core;

/**
 * What continueWith runs once a task is complete: its result becomes the result of the task
 * continueWith gave back (a throw fails that task).
 */
public interface ContinuationFunction {
    Object then(TaskImpl task) throws Exception;
}
