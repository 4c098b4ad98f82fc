package app.core;

/**
 * Something that names the thread it runs on.
 */
public abstract class ThreadHandle {
    public abstract Thread getThread();
}
