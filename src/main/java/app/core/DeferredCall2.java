/*
 * Deferred UI action tied to a TaskRunnable4. Index 0 sends a close to the session and then closes
 * the task's widget. Any other index sends an acknowledgement for the task's item stack with a
 * zero flag.
 */
package app.core;

public final class DeferredCall2 implements Runnable
{
	public final int index;
	public final TaskRunnable4 target;

	public DeferredCall2(TaskRunnable4 task, int index)
	{
		this.index=index;
		this.target=task;
	}

	@Override
	public final void run()
	{
		int index=this.index;
		TaskRunnable4 task=this.target;

		switch(index)
		{
			case 0:
			{
				Widget context=task.context;

				AppState.licenseState.sendClose();

				context.close();
				break;
			}
			default:
			{
				GameSession network=AppState.licenseState;

				ItemStack pos=task.entry;
				network.sendAckPacket(pos,(byte)0);
			}
		}
	}

}
