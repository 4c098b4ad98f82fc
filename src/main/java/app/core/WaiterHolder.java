/*
 * Wraps a Waiter and shows it inside WaiterEB(...) in toString.
 */
package app.core;

public final class WaiterHolder {
    public final Waiter waiter;

    public WaiterHolder(Waiter l) {
        waiter = l;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + waiter + ")";
    }
}
