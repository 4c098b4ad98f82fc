/*
 * Keeps a string dictionary behind an AtomicMarkableReference whose mark records that it has
 * changed. updateEntry edits the map under the object lock, sets the mark, then calls
 * scheduleFlush outside the lock. scheduleFlush posts a task to the host's bus only when no other
 * task is pending. Updates need the FileStore constructor, because the no-argument one leaves
 * mapRef and pendingTask null.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class SyncMapStore {
    public Object mapRef;
    public final Object host;
    public boolean persistent;
    public Object pendingTask;

    public SyncMapStore() {
        host = new IntRect();
    }

    public final boolean updateEntry(String key, String value) {
        synchronized(this) {
            // Only a successful update sets the mark and triggers a flush; a false result returns
            // without scheduling anything.
            if(((Dictionary)((AtomicMarkableReference)mapRef).getReference()).update(key, value)) {
                // mark the map as changed
                ((AtomicMarkableReference)mapRef).set((Dictionary)((AtomicMarkableReference)mapRef).getReference(), true);
            } else {
                return false;
            }
        }
        scheduleFlush();
        return true;
    }

    public final Map getMap() {
        return ((Dictionary)((AtomicMarkableReference)mapRef).getReference()).toMap();
    }

    /**
     * The loop returns early when pendingTask already holds a task, so repeated updates post one
     * task until that slot is set back to null.
     */
    public final void scheduleFlush() {
        DeferredAction10 task = new DeferredAction10(17, this);
        AtomicReference reference = (AtomicReference)pendingTask;
        while(!reference.compareAndSet(null, task)) {
            if(reference.get() != null) {
                return;
            }
        }
        ((WorkerContext)((FileStore)host).context).bus.post(task);
    }

    public SyncMapStore(FileStore host, final boolean persistent) {
        this.host = host;
        pendingTask = new AtomicReference(null);
        this.persistent = persistent;

        // Persistent stores start the dictionary with 8192, others with 1024.
        Dictionary initialMap = new Dictionary(persistent ? 8192 : 1024);
        mapRef = new AtomicMarkableReference(initialMap, false);
    }
}
