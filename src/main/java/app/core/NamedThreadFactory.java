/*
 * Creates threads in a set group with a set priority, named by the prefix, a dash and a running
 * count, so the prefix "io" yields "io-0" and then "io-1". counter must be assigned before the
 * first thread is made.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public ThreadGroup group;
    public AtomicInteger counter;
    public String namePrefix;
    public int priority;


    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(group, runnable);
        String nam = namePrefix + "-" + counter.getAndIncrement();

        thread.setName(nam);
        thread.setPriority(priority);

        return thread;
    }

}
