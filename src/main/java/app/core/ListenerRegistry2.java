/*
 * Keeps listeners in a static map of lists keyed by each listener's runtime class, so a lookup
 * finds only listeners of that exact class. Adding and removing are synchronized on the instance
 * they are called on. getListeners returns a new ArrayList copy, and it also creates an entry for
 * a class not yet seen.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry2 {

    public static final ConcurrentHashMap listenersByClass = new ConcurrentHashMap();
    public static final ListenerRegistry2 INSTANCE = new ListenerRegistry2();

    public static ArrayList getListeners(Class type) {
        return new ArrayList((List) listenersByClass.computeIfAbsent(type, new SerializerFunction(29)));
    }

    public final synchronized void addListener(Object listener) {
        Class type = listener.getClass();
        ((List) listenersByClass.computeIfAbsent(type,
                new SerializerFunction(28))).add(listener);
    }

    public final synchronized void removeListener(Object listener) {
        ConcurrentHashMap concurrentHashMap = listenersByClass;
        // A class that was never added has no entry, so removal is skipped instead of creating
        // one.
        if (concurrentHashMap.containsKey(listener.getClass())) {
            ((List) concurrentHashMap.get(listener.getClass())).remove(listener);
        }
    }
}
