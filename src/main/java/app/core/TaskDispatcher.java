package app.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Owns a thread pool and three registries
 * from which a session can be removed at once.
 */
public final class TaskDispatcher
{
    public final OpenHashMap primaryQueue;
    public final OpenHashMap secondaryQueue;
    public final OpenHashMap tertiaryQueue;
    public final ThreadPoolExecutor executor;
    
    public TaskDispatcher()
    { this(Integer.MAX_VALUE); }
    
    /**
     * A maxWorkers below 1 makes ThreadPoolExecutor throw IllegalArgumentException.
     */
    public TaskDispatcher(int maxWorkers)
    {
        // Integer.MAX_VALUE means no worker limit
        boolean maxAllowed = (maxWorkers == Integer.MAX_VALUE);
        
        // Unbounded: no core threads and direct hand-off;
        // bounded: fixed-size pool whose idle threads time out
        
        int smallest   = maxAllowed ? 0 : maxWorkers;
        long timeout   = 60L;  // Value in seconds
        TimeUnit UNITS = TimeUnit.SECONDS;
        BlockingQueue<Runnable> taskQueue;
        
        // Direct hand-off holds no tasks, so each task needs an idle or new thread. The linked
        // queue has no limit, so surplus tasks wait instead of being rejected.
        taskQueue = maxAllowed ? new SynchronousQueue<>() : new LinkedBlockingQueue<>();
        NamedThreadFactory4 factory = new NamedThreadFactory4(this);
        
        executor = new ThreadPoolExecutor(smallest, maxWorkers, timeout, UNITS, taskQueue, factory);
        executor.allowCoreThreadTimeOut(!maxAllowed);
        
        primaryQueue   = new OpenHashMap();
        secondaryQueue = new OpenHashMap();
        tertiaryQueue  = new OpenHashMap();
    }
    
    /**
     * Synchronized, so no other synchronized call on this dispatcher sees a session removed from
     * only some maps.
     */
    public final synchronized void removeFromAll(Session key)
    {
        primaryQueue.remove(key);
        secondaryQueue.remove(key);
        tertiaryQueue.remove(key);
    }
}
