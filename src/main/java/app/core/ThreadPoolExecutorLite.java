/*
 * Caps how many queued tasks are in flight on a delegate dispatcher. Dispatch queues each task
 * and, while fewer than parallelism slots are claimed, claims one and hands the delegate a worker
 * that wraps the next queued task. The slot count, runningWorkers, changes atomically through the
 * field updater, and each change is made while holding the lock, so claims stay within
 * parallelism. takeNextTask returns the next queued task, or releases a slot and returns null once
 * the queue is empty.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ThreadPoolExecutorLite extends AbstractKeyedContext implements Marker14 {
   public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
      ThreadPoolExecutorLite.class, "runningWorkers"
   );
   private volatile int runningWorkers;
   public final AbstractKeyedContext delegate;
   public final LockFreeQueue taskQueue;
   public final Object lock;
   public final int parallelism;

   /**
    * The lock-free poll is tried first. When it is empty, the slot is released under the lock and
    * the size is checked again; a task offered meanwhile makes it re-claim the slot and retry, so
    * that task is not left queued with no slot to run it.
    */
   public final Runnable takeNextTask() {
      while(true) {
         Runnable task = (Runnable)this.taskQueue.removeFirstOrNull();
         if (task != null) {
            return task;
         }

         synchronized(this.lock) {
            RUNNING_WORKERS_UPDATER.decrementAndGet(this);
            if (this.taskQueue.size() == 0) {
               return null;
            }

            RUNNING_WORKERS_UPDATER.incrementAndGet(this);
         }
      }
   }

   public ThreadPoolExecutorLite(DispatcherSingleton dispatcher, int parallelism) {
      this.delegate = dispatcher;
      this.parallelism = parallelism;
      if (((Object) dispatcher instanceof Marker14 ? (Marker14) (Object) dispatcher : null) == null) {
         // falls back to the shared default delay when the dispatcher has none
         int defaultDelay = MainDispatcherSetup.MAIN_DELAY;
      }

      this.taskQueue = new LockFreeQueue();
      this.lock = new Object();
   }

   @Override
   public final void dispatch(ContextElement context, Runnable task) {
      this.taskQueue.offer(task);
      // The unlocked check skips the lock when all slots are taken; it is repeated under the lock
      // because another thread may have claimed the last slot in between.
      if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism) {
         synchronized(this.lock) {
            if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism) {
               RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            } else {
               return;
            }
         }

         // Another worker may already have drained the queue; then takeNextTask has released this
         // slot and returned null, and nothing is dispatched.
         Runnable next = this.takeNextTask();
         if (next != null) {
            FrameListener worker = new FrameListener(
               this, 24, next
            );
            this.delegate.dispatch(this, worker);
         }
      }
   }
}
