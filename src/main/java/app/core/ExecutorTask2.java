/*
 * Wraps a callback and a DataHub in a RunnableTask and submits it to the owner's executorService.
 * The mode picks the RunnableTask variant: mode 0 passes 0, mode 1 passes 2, and mode 2 or any
 * other value passes 1.
 */
package app.core;

public final class ExecutorTask2 implements Runnable
{
	public final int mode;

	public final DelegatingScheduledExecutorService owner;

	public final Runnable callback;

	public final DataHub listener;

	public ExecutorTask2(DelegatingScheduledExecutorService executor, Runnable callback, DataHub listener, int mode)
	{
		this.mode = mode;
		this.owner = executor;
		this.callback = callback;
		this.listener = listener;
	}

	@Override
	public final void run()
	{
		switch(mode)
		{
			case 0:
			{
				DelegatingScheduledExecutorService exec = owner;
				// Calling getClass on the owner acts as a null check; a null owner throws before
				// anything is submitted.
				exec.getClass();

				DataHub hub = listener;
				Runnable r = callback;
				RunnableTask job = new RunnableTask(r, hub, 0);

				exec.executorService.execute(job);
				return;
			}

			case 1:
			{
				DelegatingScheduledExecutorService exec = owner;
				exec.getClass();

				DataHub hub = listener;
				Runnable r = callback;
				RunnableTask job = new RunnableTask(r, hub, 2);

				exec.executorService.execute(job);
				return;
			}

			case 2:
			default:
			{
				DelegatingScheduledExecutorService exec = owner;
				exec.getClass();

				DataHub hub = listener;
				Runnable r = callback;
				RunnableTask job = new RunnableTask(r, hub, 1);

				exec.executorService.execute(job);
				return;
			}
		}
	}
}
