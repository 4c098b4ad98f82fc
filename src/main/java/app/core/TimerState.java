/*
 * Shared timer whose count advances once per interval until an end time. getSignedOffset flips the
 * sign of the offset on each step.
 */
package app.core;

public final class TimerState {

	public static final TimerState INSTANCE;
	public long lastTime;
	public int count;
	public int offset;
	public int direction;
	public int intervalMillis;
	public long endTime;

	public int getSignedOffset() {
		int value = -offset;

		if (count % 2 == 0) {
			value = offset;
		}

		return value;
	}

	public void reset(int p_direction, int p_offset, int p_duration, int p_interval) {
		lastTime = 0x0L;
		count = 0;
		offset = p_offset;
		direction = p_direction;
		// Duration is scaled by 60 and interval by 15 in Clock2 units. For example, reset(d, 5, 2,
		// 4) ends 120 later, steps after a gap of more than 60, and yields 5, -5, 5 as count goes
		// 0, 1, 2.
		endTime = Clock2.now + p_duration * 60;
		intervalMillis = p_interval * 15;
	}

	public void tick() {
		long currentTime = Clock2.now;

		if (currentTime < endTime) {
			long delta = currentTime - lastTime;

			if (delta > intervalMillis) {
				count = count + 1;
				lastTime = currentTime;
			}
		} else {
			offset = 0;
			direction = 0;
		}
	}

	static {
		TimerState state = new TimerState();
		state.lastTime = 0x0L;
		state.count = 0;
		state.offset = 0;
		state.direction = 0;
		state.intervalMillis = 0;
		state.endTime = 0x0L;
		INSTANCE = state;
	}
}
