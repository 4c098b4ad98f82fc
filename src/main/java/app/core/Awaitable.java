package app.core;

/** A value that may have to be waited for; get waits for it. */
public interface Awaitable {

    Object get();
}
