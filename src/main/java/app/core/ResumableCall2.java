/*
 * Continuation that stores a resumed value and hands itself back to its dispatcher.
 */
package app.core;

public final class ResumableCall2 extends ScopedContinuation {

	public BufferedSink listener;

	public int state;

	public RandomAccessHandle pending;

	public RandomAccessHandle next;

	public Object value;

	public final SuspendWorker dispatcher;

	public ResumableCall2(SuspendWorker engine, Callback6 context_) {
		super(context_);
		this.dispatcher = engine;
		return;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.value = result;
		// Sets the sign bit of state as a flag before process reads this object's fields.
		this.state |= Integer.MIN_VALUE;
		return this.dispatcher.process(null, this);
	}

}
