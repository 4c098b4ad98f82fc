/*
 * A task that completes exactly once with a result, an exception or a cancellation. completed,
 * result and exception are read and written under lock, and listeners are dispatched after the
 * lock is released. Every registration enqueues a TaskListenerCall and then calls
 * notifyIfComplete, so a listener added after completion still runs. The two continuation methods
 * pass a fresh TaskImpl into their wrapper and return it, and each kind of registration is tagged
 * with its own code from 0 to 3.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class TaskImpl extends Task {
  public final Object lock = new Object();
  public final TaskListeners listeners = new TaskListeners();
  public boolean completed;
  public Object result;
  /**
   * cancelled is volatile, and checkNotComplete reads it directly while building its message.
   */
  public volatile boolean cancelled;
  public Exception exception;

  public final boolean isCompleteLocked() {
    synchronized (lock) {
      return completed;
    }
  }

  /**
   * Unlike setResult, this returns false instead of throwing when the task is already complete, so
   * the first completion wins.
   */
  public final boolean trySetResult(Object result) {
    synchronized (lock) {
      if (completed) {
        return false;
      }
      this.completed = true;
      this.result = result;
    }

    // Dispatch runs after the synchronized block ends, so listener code is not called under lock.
    listeners.dispatch(this);

    return true;
  }

  /**
   * Called after each enqueue. A task that is already complete dispatches again, so late listeners
   * are not missed. An incomplete task returns early.
   */
  public final void notifyIfComplete() {
    synchronized (lock) {
      if (!completed) {
        // Not complete yet; completing the task notifies the listeners.
        return;
      }
    }
    listeners.dispatch(this);
  }

  public final void setResult(Object result) {
    synchronized (lock) {
      // This throws if the task was already completed by any path, including cancellation.
      checkNotComplete();
      this.completed = true;
      this.result = result;
    }

    listeners.dispatch(this);
  }

  @Override
  public final TaskImpl continueWith(Executor executor, Receiver listener) {
    TaskListenerCall listenerWrapper =
        new TaskListenerCall(executor, listener, null, 0);
    listeners.enqueue(listenerWrapper);
    notifyIfComplete();
    return this;
  }

  /**
   * Called under lock by setResult and setException. The nested locking in isCompleteLocked and
   * getException works because monitors are reentrant. The message reads, for example, "Complete
   * with: result 5", or "failure" with the exception as the cause, or "cancellation".
   */
  public final void checkNotComplete() {
    if (completed) {
      // Describes the outcome the task already has.
      IllegalStateException failure;
      if (isCompleteLocked()) {
        Exception cause = getException();
        String outcome = cause == null
            ? !isSuccessful() ? cancelled ? "cancellation" : "unknown issue" : "result ".concat(String.valueOf(getResult()))
            : "failure";
        failure = new ParseStateException("Complete with: ".concat(outcome), cause);
      } else {
        failure = new IllegalStateException("DuplicateTaskCompletionException can only be created from completed Task.");
      }
      throw failure;
    }
  }

  @Override
  public final boolean isSuccessful() {
    synchronized (lock) {
      // A null result still counts as success if the task was not cancelled and has no exception.
      return completed && !cancelled && exception == null;
    }
  }

  @Override
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  /**
   * Cancelling a completed task does nothing and does not throw.
   */
  public final void trySetCancelled() {
    synchronized (lock) {
      if (completed) {
        return;
      }
      this.completed = true;
      this.cancelled = true;
    }

    listeners.dispatch(this);
  }

  @Override
  public final Object getResult() {
    synchronized (lock) {
      // The checks run in order: incomplete, then cancelled, then failed, and only then is the
      // result returned.
      if (!completed) {
        throw new IllegalStateException("Task is not yet complete");
      }
      if (cancelled) {
        throw new CancellationException("Task is already canceled.");
      }
      if (exception != null) {
        throw new WrappedRuntimeException(exception);
      }
      return result;
    }
  }

  public final TaskImpl continueWith(Executor executor, ContinuationFunction continuation) {
    TaskImpl continuationTask = new TaskImpl();

    TaskListenerCall continuationWrapper =
        new TaskListenerCall(executor, continuation, continuationTask, 2);
    listeners.enqueue(continuationWrapper);
    notifyIfComplete();
    return continuationTask;
  }

  public final void setException(Exception exception) {
    if (exception == null) {
      // A null exception is rejected before locking, so the task state is left untouched.
      throw new NullPointerException("Exception must not be null");
    }
    synchronized (lock) {
      checkNotComplete();
      this.completed = true;
      this.exception = exception;
    }

    listeners.dispatch(this);
  }

  @Override
  public final TaskImpl addOnSuccessListener(Executor executor,
                                           ResultAwaiter listener) {
    TaskListenerCall listenerWrapper =
        new TaskListenerCall(executor, listener, null, 1);
    listeners.enqueue(listenerWrapper);
    notifyIfComplete();
    return this;
  }

  @Override
  public final TaskImpl continueWithTask(SerialExecutor executor, ResponseParser continuation) {
    TaskImpl continuationTask = new TaskImpl();
    TaskListenerCall continuationWrapper = new TaskListenerCall(executor, continuation, continuationTask, 3);
    listeners.enqueue(continuationWrapper);
    notifyIfComplete();
    return continuationTask;
  }
}
