/*
 * Holds a success flag and an optional error, with two shared instances for failure and success
 * without error; both are null when StateNode.NO_SHARED_OUTCOMES is set.
 */
package app.core;

public final class Outcome {
	public static Outcome notSignaled;
	public static Outcome signaled;

	public final boolean success;
	public final Throwable error;

	static {
		if (StateNode.NO_SHARED_OUTCOMES) {
			notSignaled = null;
			signaled = null;
		} else {
			notSignaled = new Outcome((Throwable) null, false);
			signaled = new Outcome((Throwable) null, true);
		}
	}

	public Outcome(Throwable error, boolean success) {
		this.success = success;
		this.error = error;
	}

}
