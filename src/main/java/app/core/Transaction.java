package app.core;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * The transport's uploader: it sends a transport context's waiting events through the context's
 * backend, deletes them once sent or refused for good, and on a passing failure counts the
 * attempt and has the scheduler try again later.
 */
public final class Transaction {

    public final Context appContext;
    public final BackendRegistry backendRegistry;
    /** The event store (a {@link Store}). */
    public final ClosableSource store;
    /** The upload scheduler (a {@link WorkScheduler}). */
    public final Marker36 marker;
    public final Executor executor;
    /** The store, as the guard of its critical sections. */
    public final Flagged flagged;
    public final Tagged6 clock;
    public final Tagged6 uptimeClock;
    /** The store, as the keeper of the health figures. */
    public final BinaryNotifier healthStore;

    public Transaction(Context appContext, BackendRegistry backendRegistry, ClosableSource store, Marker36 marker,
            Executor executor, Flagged flagged, Tagged6 clock, Tagged6 uptimeClock, BinaryNotifier healthStore) {
        this.appContext = appContext;
        this.backendRegistry = backendRegistry;
        this.store = store;
        this.marker = marker;
        this.executor = executor;
        this.flagged = flagged;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.healthStore = healthStore;
    }

    /** Sends the context's waiting events, batch by batch; attempt is this try's number. */
    public final void dispatchTo(DeliveryContext transport, int attempt) {
        Store eventStore = (Store) this.store;
        Backend backend = backendRegistry.getBackend(transport.backendName);
        while (true) {
            Iterable events = (Iterable) eventStore.execute(new StoreQuery(eventStore, transport, 1));
            if (!events.iterator().hasNext()) {
                return;
            }
            int status;
            if (backend == null) {
                Log.d("Uploader", "Unknown backend for " + transport.describe() + ", deleting event batch for it...");
                status = Backend.INVALID_PAYLOAD;
            } else {
                status = backend.send(events, transport.extras);
            }
            if (status == Backend.TRANSIENT_ERROR) {
                // The attempt is counted, and the scheduler tries again after its backoff.
                new EventStoreTask(this, events, transport, 0L).produce();
                ((WorkScheduler) marker).schedule(transport, attempt + 1, true);
                return;
            }
            // Sent, or refused for good: the batch leaves the store.
            new ChannelFilterStep(this, 0, events).produce();
            if (status != Backend.OK) {
                return;
            }
        }
    }
}
