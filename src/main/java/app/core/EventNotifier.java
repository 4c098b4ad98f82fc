/*
 * An anchor point that resolves at most once: the first fireEvent stores the value and calls
 * onChanged on every dependent, and later calls return at once. Its kind is 2 for a
 * HorizontalWidget solver and 3 otherwise.
 */
package app.core;

import java.util.ArrayList;

public class EventNotifier extends AnchorPoint {

    public int pendingValue;

    public EventNotifier(AxisSolver pass) {
        super(pass);
        this.kind = pass instanceof HorizontalWidget ? 2 : 3;
    }

    @Override
    public final void fireEvent(int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        ArrayList<Changeable> listeners = this.dependents;
        for (Changeable listener : listeners) {
            listener.onChanged(listener);
        }
    }
}
