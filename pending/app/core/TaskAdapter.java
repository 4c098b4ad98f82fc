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
	 * Kind 0 moves the viewport to the spare sprite, activates the ring controller and increments
	 * step directly. Every other kind calls advanceStep.
	 */
	@Override
	public final void onStart()
	{
		switch(this.kind)
		{
			case 0:
			{
				DemoClimaxScene scene;
				(scene= this.owner).stage.viewportOffset(scene.spareSprite);
				scene.stage.setActive(scene.ringController, true);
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
