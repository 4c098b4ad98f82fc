/*
 * Hands each block to one pool whose core and maximum sizes are equal, and ignores the context
 * argument; DEFAULT is the shared 64-thread instance.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Dispatcher for blocking work (files, network): runs each block on a pool of up to 64
 * background threads, which end after a minute without work.
 */
public final class ChannelPolicy extends AbstractKeyedContext {
    public static final ChannelPolicy DEFAULT = new ChannelPolicy(64, "DefaultDispatcher-worker-");

    public final ThreadPoolExecutor executor;

    public ChannelPolicy(int threads, final String threadName) {
        // One counter per instance, so its workers are named prefix1, prefix2 and so on.
        final AtomicInteger count = new AtomicInteger();
        // With an unbounded queue, blocks beyond the thread count wait in the queue rather than
        // adding threads.
        executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, threadName + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Lets idle core threads exit after 60 seconds; new ones are started when work arrives
        // again.
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void dispatch(ContextElement context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
