/*
 * Keeps one TaskExecutor per thread: current() creates a BlockingThreadLoop bound to the calling
 * thread on first use and returns the stored one afterwards.
 */
package app.core;

public abstract class PerThreadRegistry {

    public static final ThreadLocal perThread = new ThreadLocal<>();

    public static TaskExecutor current() {
        ThreadLocal perThread = PerThreadRegistry.perThread;
        TaskExecutor holder = (TaskExecutor) perThread.get();
        if (holder == null) { holder = new BlockingThreadLoop(Thread.currentThread()); perThread.set(holder); }
        return holder;
    }
}
