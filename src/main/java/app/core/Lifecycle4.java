package app.core;

/**
 * Contract of two state queries and two actions.
 */
public interface Lifecycle4 {
    void reset();

    void refresh();

    boolean isActive();

    boolean isReady();
}
