package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * The transport's work scheduler: after a backoff that doubles with each attempt (from 30 s up
 * to a day), it has the transport's uploader send the context's waiting events.
 */
public final class UploadScheduler implements Marker36, WorkScheduler {

    public static final long BASE_DELAY_MS = 30000L;
    public static final long MAX_DELAY_MS = 24L * 60 * 60 * 1000;

    public final Context context;
    public final Store store;
    public final Clock clock;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Contexts with an upload waiting. */
    public final HashSet waiting = new HashSet();

    public UploadScheduler(Context context, Store store, Clock clock) {
        this.context = context;
        this.store = store;
        this.clock = clock;
    }

    @Override
    public final void schedule(final DeliveryContext transport, final int attempt, boolean force) {
        synchronized (waiting) {
            if (!force && waiting.contains(transport)) {
                return;
            }
            waiting.add(transport);
        }
        long delay = attempt <= 0 ? 0 : Math.min(MAX_DELAY_MS, BASE_DELAY_MS << Math.min(attempt - 1, 20));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (waiting) {
                    waiting.remove(transport);
                }
                Transaction uploader = TransportRegistry.getInstance().storage;
                // Nothing waits on the upload's end, so its callback does nothing.
                Runnable done = () -> { };
                uploader.executor.execute(new TaskRunner4(attempt, 0, uploader, transport, done));
            }
        }, delay);
    }
}
