/*
 * Adapts a plain Executor into a dispatcher. dispatch hands runnables to the executor, and close
 * shuts it down when it is an ExecutorService. Two instances are equal exactly when they wrap the
 * same executor object, and hashCode uses that object's identity hash to match.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorCoroutineDispatcherImpl extends AbstractKeyedContext implements Marker14, java.io.Closeable
{
	public final Executor executor;

	@Override
	public final void close()
	{
		var executor = this.executor;
		ExecutorService executorService;
		if (executor instanceof ExecutorService)
			executorService = (ExecutorService) executor;
		else
			executorService = null;
		// Executors that are not an ExecutorService are left running by close.
		var es = executorService;

		if (es != null)
			es.shutdown();

	}
	@Override
	public final boolean equals(final Object other)
	{
		var other2 = other instanceof ExecutorCoroutineDispatcherImpl ? (ExecutorCoroutineDispatcherImpl) other : null;
		var isEqual = other2 != null && other2.executor == this.executor;
		return isEqual;
	}
	@Override
	public final int hashCode()
	{
		return System.identityHashCode(this.executor);
	}

	@Override
	public final void dispatch(ContextElement context, Runnable runnable)
	{
		var executor = this.executor;

		try {
			executor.execute(runnable);
		} catch (RejectedExecutionException exception) {
			// A rejected runnable is not dropped. The job found under AppHelper.wrapperDefault, if
			// any, gets a CancellationException whose cause is the rejection, and the runnable
			// then goes to Default.defaultPolicy.
			CancellationException cancellationException;
			cancellationException = new CancellationException("The task was rejected");
			cancellationException.initCause(exception);

			CancellableJob job = (CancellableJob) context.get(AppHelper.wrapperDefault);
			if (job != null) {
				job.dequeueJob(cancellationException);
			}

			Default.defaultPolicy.dispatch(context, runnable);
		}
	}

	@Override
	public final String toString()
	{
		return this.executor.toString();
	}

	public ExecutorCoroutineDispatcherImpl(final Executor executor)
	{
		super();
		this.executor = executor;
		// Called last, so the executor field is already set when it is checked.
		initFutureListener();
	}

	// Turns on remove-on-cancel when the executor is a ScheduledThreadPoolExecutor; failures are ignored.
	final void initFutureListener()
	{
		// When the Method is null nothing is invoked; any exception from reflection, including one
		// thrown through invoke, is swallowed.
		Method method = ExecutorCompat.setRemoveOnCancelPolicy;

		try {
			ScheduledThreadPoolExecutor executor = ((this.executor instanceof ScheduledThreadPoolExecutor)
				? (ScheduledThreadPoolExecutor) this.executor
				: null);
			var policySetter = method;
			if (executor != null && policySetter != null)

			{
				policySetter.invoke(executor, Boolean.TRUE);
			}
		} catch (Throwable throwable) {

		}
	}

}
