package app.core;

public final class PendingResult extends ContinuationBase
{
	public int state;
	public final ResultOwner target;
	public Object value;
	public Object owner;
	public ResultHandler handler;

	public PendingResult(ResultOwner target, Callback6 callback)
	{
		super(callback);
		this.target = target;
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		// The value must be stored before the target sees this continuation.
		this.value = result;
		// set the high bit of the state before handing control back to the target
		this.state |= -2147483648;
		return this.target.handle(this);
	}
}
