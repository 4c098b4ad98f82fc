/*
 * On each visit, restarts the host entity's move controller and moves the entity's state to the
 * region's town flag, position and layer. The entity keeps its current facing.
 */
package app.core;

public final class RenderTask2 extends ElementVisitor {

	public final Job2 host;
	
	public final int delayUnit;
	
	public final MapEntity region;
	
	public RenderTask2(final Job2 _host, final int _delayUnit, final MapEntity _region) {
		host = _host;
		delayUnit = _delayUnit;
		region = _region;
	}
	
	@Override
	public final void visit(final EntityTask element) {
		final BaseEntity2 entity = this.host;
		final EntityTask moveController = entity.listenerSet;
		// The move delay is delayUnit times 250, so a delayUnit of 3 gives 750.
		moveController.moveDelay = this.delayUnit * 250;
		moveController.moving = true;
		moveController.updateTimer();
		// The start time is taken from the shared Clock2.now after updateTimer runs.
		moveController.moveStartTime = Clock2.now;
		final GlyphAttributes data = entity.stateData;
		final MapEntity region = this.region;
		data.setPosition(region.isTownObject(), region.getX(), region.getY(), region.getLayer(), entity.stateData.facing);
	}
	
}
