/*
 * Processor that also holds a GridPosition array, created empty here.
 */
package app.core;

public final class ControllerHost extends Processor
{
	public final ArrayBase<GridPosition> controller;

	public ControllerHost(PixmapPacker ctx)
	{
		super(ctx);
		this.controller = new ArrayBase();
	}
}
