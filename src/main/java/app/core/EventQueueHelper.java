/*
 * Takes a ParticleConfig from the session's pool, fills it from the arguments and appends it to
 * the session's pending list.
 */
package app.core;

public final class EventQueueHelper {
	public int                          offsetX = 0;
	public int                          offsetY = 0;

	public static void enqueueEvent(final AndroidInput session, final int depth, final int lifetime, final int x, final int y, final int param, final long timestamp, final int endIndex, final int speed, final int startIndex) {
		final ParticleConfig particleConfig = (ParticleConfig)session.pool.obtain();
		particleConfig.timestamp = timestamp;
		particleConfig.lifetime = lifetime;
		particleConfig.offsetX = x;
		particleConfig.depth = depth;
		// Argument y lands in height and param in count, so callers must follow the parameter
		// order, not the field names.
		particleConfig.height = y;
		particleConfig.count = param;
		particleConfig.endIndex = endIndex;
		particleConfig.speed = speed;
		particleConfig.startIndex = startIndex;
		session.pending.add(particleConfig);
	}
}
