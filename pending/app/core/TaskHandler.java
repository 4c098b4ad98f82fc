package app.core;

/**
 * Declares only signatures; results are defined by implementations.
 */
public interface TaskHandler extends Callback6 {
    boolean bool(Throwable cause);

    CompletionToken tryComplete(Object value, ValueFunction handler);

    void submit(Object token);
}
