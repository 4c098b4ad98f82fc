package app.core;

/**
 * Every third cycle moves the position by 'step' while it is at least 1 away
 * from the target; once there, optionally resets it to the template.
 */
public final class PathFollower extends TimedNode {
	public Vector2 template;
	public Vector2 target;
	public Vector2 step;
	public Vector2 position;
	@Override
	public final int getCapacity() { return (int) position.x; }
	@Override
	public final void updateFrame() {
		// Acts only on every third loop index. Other frames skip even the base update.
		if (!isActive() || loopIndex % 3 != 0) return;
		// Arrival means closer than 1 unit. It then stays put unless infinite resets it from
		// template.
		if (position.distance(target) < 1.0f) {
			if (infinite) {
				Vector2 p = template;
				position = new Vector2(p);
			}
			super.updateFrame();
			return;
		}
		position.add(step);
		super.updateFrame();
	}
	@Override
	public final int getPriority() { return (int) position.y; }
}
