package app.core;

public final class TaskAdapter implements LifecycleListener, ByteConsumer
{
	public final DemoClimaxScene owner;
	public final int kind;
	
	public TaskAdapter(DemoClimaxScene owner, int kind)
	{
		super();
		this.kind = kind;
		this.owner = owner;

	}
	
	
	/**
	 * Kind 0 swaps the ring core, whose animation has ended, for the spare sprite among the drawn
	 * models and increments step directly. Every other kind calls advanceStep.
	 */
	@Override
	public final void onStart()
	{
		switch(this.kind)
		{
			case 0:
			{
				DemoClimaxScene scene;
				(scene= this.owner).actionQueue.add(scene.spareSprite);
				scene.actionQueue.removeValue(scene.ringCore, true);
				scene.step++;
				return;
			}
			case 1:
			{
				DemoClimaxScene.advanceStep(this.owner);
				return;
			}
			case 2:
			{
				DemoClimaxScene.advanceStep(this.owner);
				return;
			}
			case 3:
			{
				DemoClimaxScene.advanceStep(this.owner);
				return;
			}
			default:
			{
				DemoClimaxScene.advanceStep(this.owner);
				return;
			}
		}
	}
	
	
	/**
	 * Only kind 1 also advances on end, so it advances twice per start and end.
	 */
	@Override
	public final void onEnd()
	{
		switch(this.kind)
		{
			case 1:
			{
				DemoClimaxScene.advanceStep(this.owner);
				return;
			}
			default:
			{
				return;
			}
		}
	}
	
	/**
	 * Any byte advances the step; the value itself is ignored.
	 */
	@Override
	public final void accept(final byte b)
	{
		DemoClimaxScene.advanceStep(this.owner);
	}
}
