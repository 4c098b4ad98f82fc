/*
 * Stores the resumed value, sets the top bit of state, and re-runs the driver's execute with this
 * continuation, returning its result.
 */
package app.core;

/** Continuation that re-enters the task's suspending call. */
public final class ResumableCall extends ScopedContinuation {
	public final SuspendingTask driver;
	public Object pending;
	public SuspendingTask spilledTask;
	public int state;
	public ResumableCall(SuspendingTask p0, Callback6 p1) { super(p1); this.driver = p0; }
	@Override
	public final Object invokeSuspend(Object p0) {
		this.pending = p0;
		this.state |= 0x80000000;
		return driver.execute(this);
	}
}
