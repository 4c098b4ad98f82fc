package app.core;

/**
 * store is final and created with each instance; label starts null.
 */
public final class SessionState {
    public String label;

    public final ArrayBase store = new ArrayBase();
}
