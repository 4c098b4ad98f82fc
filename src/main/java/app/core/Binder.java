package app.core;

/** A table's row listener: told of the row touched (or chosen by key) and the event. */
public interface Binder {
    void bindAt(int row, KeyEvent2 event);
}
