/*
 * Shuts down every registered store. For each ObservableStore in entries, in insertion order, it
 * closes each Closeable value in the store's map and each listener in its listener set, holding
 * that map's or set's lock while iterating, then resets the store. The registry is emptied only
 * after all stores are done. An IOException from any close is rethrown wrapped in a
 * RuntimeException, which stops the pass before later stores are reset and before entries is
 * cleared.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CacheRegistry {

    public final LinkedHashMap entries = new LinkedHashMap();

    public final void closeAll() {
        Iterator stores = this.entries.values().iterator();

        while (stores.hasNext()) {
            // Every value in entries must be an ObservableStore, or this cast throws
            // ClassCastException.
            ObservableStore store = (ObservableStore) stores.next();
            HashMap map = store.map;
            if (map != null) {
                synchronized (map) {
                    for (Object value : store.map.values()) {
                        if (value instanceof Closeable) {
                            try {
                                ((Closeable) value).close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }

            LinkedHashSet listenerSet = store.listeners;
            if (listenerSet != null) {
                synchronized (listenerSet) {
                    Iterator listeners = store.listeners.iterator();

                    while (listeners.hasNext()) {
                        Closeable listener = (Closeable) listeners.next();
                        if (listener instanceof Closeable) {
                            try {
                                listener.close();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }

            store.reset();
        }

        this.entries.clear();
    }

}
