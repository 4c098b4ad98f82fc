/*
 * Continuation for a SuspendBody: invokeSuspend stores the resumed input, sets the state's top
 * bit, and re-enters the body, passing itself.
 */
package app.core;

public final class SuspendCall extends ScopedContinuation {
	public int state;
	public Object result;
	public CallFrame frame;
	public Object input;
	public final SuspendBody owner;

	public SuspendCall(SuspendBody body, Callback6 context) {
		super(context);
		owner = body;
	}

	@Override
	public final Object invokeSuspend(Object input) {
		this.input = input;
		state |= 0x80000000;
		return owner.invokeSuspend(null, this);
	}
}
