/*
 * Queues delayed tasks for a shared GameTimer looper. scheduleTask stamps a task with an absolute
 * millisecond deadline and notifies LOCK. runDueTasks, given the loop's elapsed time, hands due
 * tasks to the loop and returns the time until the next one. getSharedLooper replaces the looper
 * when its state no longer matches the current renderer, and getInstance keeps one scheduler per
 * looper. Where several locks are held, they are taken in the order LOCK, scheduler, task.
 */
package app.core;

public final class TaskScheduler3
{
 public final ArrayBase taskQueue;
 public static final Object LOCK = new Object();
 public static GameTimer sharedLooper;

 /**
  * Registers itself in the looper's task list once and notifies LOCK.
  */
 public TaskScheduler3()
 {  taskQueue = new ArrayBase(false, 8);
    synchronized (LOCK)
    {  ArrayBase schedulers = getSharedLooper().tasks;
       if (!schedulers.contains(this, true))
       {    schedulers.add(this);
            LOCK.notifyAll();
       }
    }
 }

 public static TaskScheduler3 getInstance()
 {  TaskScheduler3 scheduler;
    synchronized (LOCK)
    {  GameTimer cLoop;
       if ((cLoop = getSharedLooper()).task == null)
       {    cLoop.task = new TaskScheduler3();
       }
       scheduler = cLoop.task;
    }
    return scheduler;
 }

 public static void schedule(ScheduledTask2 job, float time)
 {  getInstance().scheduleTask(job, time);
 }

 public static GameTimer getSharedLooper()
 {  GameTimer looper;
    synchronized (LOCK)
    {  if (sharedLooper == null || sharedLooper.state != ServiceRegistry2.renderer)
       {  if (sharedLooper != null)
          {    sharedLooper.dispose();
          }

          sharedLooper = new GameTimer();
       }
       looper = sharedLooper;
    }

    return looper;
 }

 /**
  * Pushes every queued deadline later by delta milliseconds.
  */
 public final synchronized void advanceTime(long delta)
 {  int count = taskQueue.size;

    for (int index = 0; index < count; index++)
    {  ScheduledTask2 task = (ScheduledTask2) taskQueue.get(index);
       synchronized (task)
       {  task.deadline += delta;
       }
    }
 }

 public final void scheduleTask(ScheduledTask2 task, float startDelaySec)
 {  synchronized (LOCK)
    {  synchronized (this)
       {  synchronized (task)
          {  if (task.owner != null)
             {    throw new IllegalArgumentException("The same task may not be scheduled twice.");
             }

             task.owner = this;
             // Deadlines are milliseconds derived from nanoTime.
             long now = System.nanoTime() / 1000000L;
             long deadline = (long)(startDelaySec * 1000.0F) + now;
             long pausedAt;
             // While the looper is paused, the delay counts from the moment of pausing.
             if ((pausedAt = sharedLooper.pausedAt) > 0L)
             {    deadline -= now - pausedAt;
             }

             task.deadline = deadline;
             task.startTime = (long)0.0F;
             task.priority = 0;
             taskQueue.add(task);
          }
       }

       LOCK.notifyAll();
    }
 }

 public final synchronized long runDueTasks(GameTimer loop, long elapsed, long nextExecuteAt)
 {  int iter = 0;
    int bound = taskQueue.size;

    while (iter < bound)
    {  ScheduledTask2 task = (ScheduledTask2) taskQueue.get(iter);
       synchronized (task)
       {  long dlLoc;
          // A task that is not yet due only lowers nextExecuteAt to its remaining time: a deadline
          // of 1500 at elapsed 1000 offers 500.
          if ((dlLoc = task.deadline) > elapsed)
          {    nextExecuteAt = Math.min(nextExecuteAt, dlLoc - elapsed);
          }
          else
          {  if (task.priority == 0)
             {    task.owner = null;
                  taskQueue.removeIndex(iter);
                  iter--;
                  bound--;
             }
             else
             {  long st = task.startTime;
                task.deadline = elapsed + st;
                nextExecuteAt = Math.min(nextExecuteAt, st);
                int remaining = task.priority;
                if (remaining > 0)
                {    remaining--;
                     task.priority = remaining;
                }
             }

             // Every due task, repeating or not, is passed to the loop.
             loop.addListener(task);
          }

          iter++;
       }
    }
    return nextExecuteAt;
 }
}
