/*
 * Continuation that, when resumed, stores the passed value, sets the top bit of stateFlags and
 * re-enters its owner's resolve with itself, returning that result.
 */
package app.core;

public final class ResumableContinuation extends ScopedContinuation
{
	public final ContinuationResolver owner;
	public FilePath listener;

	public int stateFlags;

	public Object inputValue;

	public Object value;
	public ContinuationResolver resolver;

	public Object outputValue;
	public ResumableContinuation(ContinuationResolver owner, Callback6 parentContext)
	{
		super(parentContext);
		this.owner = owner;
	}
	@Override
	public final Object invokeSuspend(Object value) {
		this.value = value;
        this.stateFlags |= 0x80000000;
		return owner.resolve(null, this);
	}
}
