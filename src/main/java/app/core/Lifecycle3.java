package app.core;

/**
 * Hooks to attach a session, start it and close it.
 */
public interface Lifecycle3 {
    void attach(Session2 session);
    void start();
    void close();
}
