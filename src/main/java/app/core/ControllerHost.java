package app.core;

public final class ControllerHost extends Processor
{
	public final ArrayBase<GridPosition> controller;

	public ControllerHost(Config3 ctx)
	{
		super(ctx);
		// Each host creates a new ArrayBase after the Processor setup runs.
		this.controller = new ArrayBase();
	}
}
