/*
 * Publishes events to executor-backed listeners, or holds them in the pending queue while that
 * queue is non-null, which it is from construction.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class EventBus implements Callback10, Publisher {
    public ArrayDeque pending;
    public final HashMap listeners = new HashMap();

    public EventBus() {
        this.pending = new ArrayDeque();
    }

    /**
     * Returns the entries of the map stored under the EventType.class key, or an empty set when
     * there is none.
     */
    public final synchronized Set listenersFor(Event event) {
        Map map;
        map = (Map) this.listeners.get(EventType.class);
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    @Override
    public final void publish(Event event) {
        ArrayDeque<Event> arrayDeque;
        // Throws NullPointerException for a null event before anything is queued.
        event.getClass();
        synchronized (this) {
            arrayDeque = this.pending;
            // Events are queued until the pending queue is released
            if (arrayDeque != null) {
                arrayDeque.add(event);
                return;
            }
        }
        // Each entry's value is used as an Executor, and a DispatchTask for that entry runs on it;
        // the listener lookup happens after the lock is released.
        for (Map.Entry entry : (Set<Map.Entry>) this.listenersFor(event)) {
            DispatchTask dispatchTask = new DispatchTask(entry, 8, event);
            ((Executor) entry.getValue()).execute(dispatchTask);
        }
    }
}
