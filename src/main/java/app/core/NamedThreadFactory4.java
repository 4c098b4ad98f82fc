/*
 * One ThreadFactory with four behaviours chosen by constructor. label holds either a counter or a
 * fixed name, and source holds the owner or a counter. Mode 0 names threads "arch_disk_io_" plus a
 * count. Mode 1 makes daemon threads named "NetThread" plus a count. Mode 2 makes daemon threads
 * with one fixed name. Mode 3 builds threads through the default factory, wraps the runnable in
 * RunnableAdapter, and names them with the label plus a counter taken from source.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory4 implements ThreadFactory {
    /**
     * Only mode 3 reads source, using it as the name counter.
     */
    public final Object source;
    public final Serializable label;
    public final int mode;

    public NamedThreadFactory4(ExecutorHolder executorHolder) {
        this.mode = 0;
        this.source = executorHolder;
        this.label = new AtomicInteger(0);
    }

    public NamedThreadFactory4(TaskDispatcher taskDispatcher) {
        this.mode = 1;
        this.source = taskDispatcher;
        this.label = new AtomicInteger();
    }

    public NamedThreadFactory4(AsyncExecutor source3, String str) {
        this.mode = 2;
        this.source = source3;
        this.label = str;
    }

    public NamedThreadFactory4(AtomicLong atomicLong) {
        this.mode = 3;
        this.label = "awaitEvenIfOnMainThread task continuation executor";
        this.source = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Thread thread = new Thread(runnable);
                // Counters start at 0, so the first thread here is named "arch_disk_io_0".
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.label).getAndIncrement());
                return thread;
            case 1:
                Thread thread2 = new Thread(runnable, "NetThread" + ((AtomicInteger) this.label).getAndIncrement());
                thread2.setDaemon(true);
                return thread2;
            case 2:
                Thread thread3 = new Thread(runnable, (String) this.label);
                thread3.setDaemon(true);
                return thread3;
            default:
                // Any mode other than 0 to 2 takes this branch.
                Thread newThread = Executors.defaultThreadFactory().newThread(new RunnableAdapter(runnable));
                newThread.setName((String) this.label + ((AtomicLong) this.source).getAndIncrement());
                return newThread;
        }
    }
}
