/*
 * Runs each task on a newly started thread when mode is 0, and directly on the calling thread for
 * any other mode.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ThreadModeExecutor implements Executor
{
	public final int mode;

    public ThreadModeExecutor(int id)
    {
		this.mode = id;
    }

	@Override
	public final void execute(Runnable runnable)
	{
		switch (mode)
		{
			case 0:
			new Thread(runnable).start();
			break;
			default:
			runnable.run();
			break;
		}
	}
}
