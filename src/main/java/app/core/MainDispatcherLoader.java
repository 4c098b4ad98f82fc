/*
 * Picks the main dispatcher once, during class initialization. It loads DispatcherFactory
 * services, keeps the one with the highest load priority and builds the dispatcher from it, giving
 * it the full factory list. If no factory is found, or the chosen one returns null, initialization
 * fails with an IllegalStateException.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public abstract class MainDispatcherLoader {

    public static final AbstractNode mainDispatcher;

    static {
        int mode = RuntimeFlags.LEVEL;
        AbstractNode dispatcher = null;
        String fastServiceLoader = null;
        try {
            fastServiceLoader = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (fastServiceLoader != null) {
            Boolean.parseBoolean(fastServiceLoader);
        }
        Iterator services = KeyFactory.loadServices();
        IteratorIterable sequence = new IteratorIterable(services);
        ItemSequence source = sequence;
        // The service iterator is wrapped in OnceSequence unless it already is one, then collected
        // into a list that is both scanned here and passed to createDispatcher.
        List factoryList = SequenceLists.toList(
                !(source instanceof OnceSequence) ? new OnceSequence(sequence) : source
        );
        Iterator it = factoryList.iterator();
        Object best;
        if (!it.hasNext()) {
            best = null;
        } else {
            best = it.next();
            if (it.hasNext()) {
                int bestPriority = ((DispatcherFactory) best).getLoadPriority();
                while (true) {
                    Object next = it.next();
                    int nextPriority = ((DispatcherFactory) next).getLoadPriority();
                    // The strict comparison keeps the earliest factory among equal priorities. For
                    // example, priorities 0, 2, 2 select the first factory with priority 2.
                    if (bestPriority < nextPriority) {
                        best = next;
                        bestPriority = nextPriority;
                    }
                    if (!it.hasNext()) {
                        break;
                    }
                }
            }
        }
        DispatcherFactory factory = (DispatcherFactory) best;
        found: {
            if (factory != null) {
                try {
                    // If createDispatcher throws, initialization fails with an
                    // IllegalStateException that carries the original error as its cause.
                    dispatcher = factory.createDispatcher(factoryList);
                } catch (Throwable t) {
                    factory.hintText();
                    throw new IllegalStateException("Failed to create the Main dispatcher", t);
                }
                if (dispatcher != null) {
                    mainDispatcher = dispatcher;
                    break found;
                }
            }
            throw new IllegalStateException(
                    "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'"
            );
        }
    }
}
