/*
 * Extends Callback6 with error handling, task creation and token submission.
 */
package app.core;

public interface TaskHandler extends Callback6 {
    boolean handleError(Throwable cause);

    LiteralMatcher createTask(Object value, ValueFunction handler);

    void submit(Object token);
}
