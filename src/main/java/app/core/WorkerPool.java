package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

/**
 * Pool of worker threads a dispatcher hands its tasks to. Up to corePoolSize threads run tasks
 * at once; idle threads end after keepAliveMs. createdWorkers counts the threads made so far.
 */
public final class WorkerPool {
    public static final AtomicLongFieldUpdater STATE_UPDATER =
            AtomicLongFieldUpdater.newUpdater(WorkerPool.class, "createdWorkers");

    public volatile long createdWorkers;
    public final String threadName;
    public final ThreadPoolExecutor executor;

    public WorkerPool(int corePoolSize, int maxPoolSize, long keepAliveMs, String threadName) {
        this.threadName = threadName;
        int threads = Math.max(1, corePoolSize);
        this.executor = new ThreadPoolExecutor(threads, threads, Math.max(1L, keepAliveMs), TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        long index = STATE_UPDATER.incrementAndGet(WorkerPool.this);
                        Thread thread = new Thread(runnable, WorkerPool.this.threadName + "-worker-" + index);
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        this.executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Runs task on a worker. taskContext tells what kind of work it is; tailDispatch asks for it to
     * run after the current task, which a plain queue does anyway.
     */
    public void enqueue(Runnable task, Object taskContext, boolean tailDispatch) {
        executor.execute(task);
    }
}
