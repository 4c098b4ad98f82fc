package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The crash reporter's worker: one background thread that runs its jobs in order. dispatcher is
 * the worker itself, for callers that reach it through the reporter's kernel.
 */
public class Bus {

    public final ExecutorService threadPool;
    /** A second worker for writes to the log file, so they never wait behind reports. */
    public final ExecutorService diskWriter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "crash-reporter-disk-write");
        t.setDaemon(true);
        return t;
    });
    public final Bus dispatcher;
    /** The worker's thread, once it has started. */
    public static volatile Thread workerThread;

    public Bus() {
        this.threadPool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "crash-reporter-worker");
            t.setDaemon(true);
            workerThread = t;
            return t;
        });
        this.dispatcher = this;
    }

    /** Queues a job on the worker. */
    public final void post(Runnable job) {
        threadPool.execute(job);
    }

    /** Work that touches files must not run on the main thread. */
    public static void assertBackgroundThread() {
        android.os.Looper main = android.os.Looper.getMainLooper();
        if (main != null && main.getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Must not be called on a main thread, was called on "
                    + Thread.currentThread().getName() + ".");
        }
    }
}
