package app.core;

/**
 * A reader whose read may suspend: it returns the value read, or the suspension marker and
 * later resumes continuation with it. A read that suspended is re-entered through its frame
 * (DeferredResult) with the result, and the two other arguments null.
 */
public abstract class SuspendingReader {
    public abstract Object read(Object source, Object target, Callback6 continuation);
}
