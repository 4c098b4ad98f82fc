package app.core;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The startup job queue: the login screen's loading steps run one after another, in the order
 * they were queued, on one background worker, so the screen keeps drawing while they load.
 */
public final class JobUtils {
    /** The jobs waiting to run, the next first. */
    public static final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    static {
        Thread worker = new Thread(JobUtils::drain, "startup-jobs");
        worker.setDaemon(true);
        worker.start();
    }

    private JobUtils() {
    }

    /** Queues a step behind the ones already waiting. */
    public static void doTask(Runnable task) {
        queue.add(task);
    }

    /** Runs queued jobs for as long as the process lives; a failing job is reported and skipped. */
    private static void drain() {
        while (true) {
            Runnable task;
            try {
                task = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
