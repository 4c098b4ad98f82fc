/*
 * Runs one job chosen by taskType and returns whether it is finished. Type 0 polls a
 * ControllerSettings payload, and any other type runs the payload as a Runnable.
 */
package app.core;

import java.util.LinkedList;

public final class DispatchTask16 implements BoolSupplier
{
	public final int taskType;
	public final Object payload;

	public DispatchTask16(int type, Object data)
	{
		this.taskType = type;
		this.payload = data;
	}

	@Override
	public final boolean run()
	{
		switch (taskType)
		{
			case 0 :
			{
				ControllerSettings settings = (ControllerSettings) payload;
				// Not finished while settings are neither pending nor closed.
				if (!settings.pending && !settings.closed)
					return false;
				synchronized (settings)
				{
					// The claim is made under the settings lock.
					if (!settings.claimed && !settings.closed)
						settings.claimed = true;
				}
				return true;
			}

			default:
			{
				// Runs on the calling thread and always reports finished.
				Runnable task = (Runnable) payload;
				LinkedList queue = TaskQueue.tasks;
				task.run();
				return true;
			}
		}
	}
}
