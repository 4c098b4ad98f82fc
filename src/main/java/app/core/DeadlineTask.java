/*
 * Wraps a runnable with a deadline taken from the wall clock at construction; the task is not
 * repeatable, reports itself expired once that time is reached, and runs the runnable when
 * executed.
 */
package app.core;

public final class DeadlineTask extends ActivityResultContract {
  public final Runnable task;

  public final long deadlineMillis;

  public DeadlineTask(long delayMillis, Runnable task) {
    this.task = task;
    // The deadline is fixed when constructed, e.g. a delay of 500 at time 1000 gives 1500, so
    // isExpired turns true at 1500.
    this.deadlineMillis = System.currentTimeMillis() + delayMillis;
  }

  @Override
  public final boolean isRepeatable() {
    return false;
  }

  @Override
  public final byte getPriority() {
    // This task has no priority; any caller asking for one gets an exception.
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean isExpired() {
    if (System.currentTimeMillis() >= this.deadlineMillis) {
      boolean expired = true;
      return expired;
    } else {
      return false;
    }
  }

  @Override
  public final void execute() {
    Runnable runnable = this.task;
    runnable.run();
  }
}
