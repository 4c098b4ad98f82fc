/*
 * Holds subscription state for one ThemeConfig owner. It starts unpaused with no current request
 * and a copy-on-write listener list, which can be iterated while listeners are added or removed.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Subscription {

    public final ThemeConfig owner;
    public boolean paused;
    public ValueSource3 currentRequest;
    public final CopyOnWriteArrayList listeners;

    public Subscription(ThemeConfig owner) {
        this.owner = owner;
        this.paused = false;
        this.listeners = new CopyOnWriteArrayList();
    }

}
