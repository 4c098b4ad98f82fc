package app.core;

/**
 * Holds one listener and prints it as WaiterEB(listener).
 */
public final class WaiterHolder {
    public final SelectionListener2 waiter;

    public WaiterHolder(SelectionListener2 l) {
        waiter = l;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + waiter + ")";
    }
}
