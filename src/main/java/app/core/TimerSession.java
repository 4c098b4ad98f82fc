/*
 * Bundles one Countdown with its label, owner, stages, session context and config. stop pauses the
 * countdown, folds the elapsed time into its remaining seconds and marks the session stopped.
 */
package app.core;

public final class TimerSession {
	public final ActionType clock;
	public final TimeSpan owner;
	public final String label;
	public final Countdown timer;
	public final PokemonInstance[] stages;
	public final SessionState2 context;
	public final SdkLevel config;
	public final short code;
	public final byte flags;
	public boolean stopped;

	public TimerSession(TimeSpan owner, String label, Countdown timer, PokemonInstance[] stages, SessionState2 context, SdkLevel config, short code, byte flags) {
		// clock is always ActionType.NONE.
		this.clock = ActionType.NONE;
		this.owner = owner;
		this.label = label;
		this.timer = timer;
		this.stages = stages;
		this.context = context;
		this.config = config;
		this.code = code;
		this.flags = flags;
	}

	public final void stop() {
		if (this.timer.running) {
			if (!this.timer.running) {
				Countdown.LOG.error("Attempt to stop timer which is not running.", new RuntimeException());
			}
			this.timer.running = false;
			final long seconds = System.currentTimeMillis() / 1000L;
			// Remaining seconds shrink by the whole seconds elapsed since startedAt: base 60,
			// started at 1000 and stopped at 1015 gives 45.
			this.timer.baseSeconds = (int)((long)this.timer.baseSeconds - (seconds - this.timer.startedAt));
		}
		// stopped is set even when the timer was not running.
		this.stopped = true;
	}
}
