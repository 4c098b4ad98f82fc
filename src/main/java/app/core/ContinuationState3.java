/*
 * Holds the suspended state of ColorMode.process: on resume it stores the result, sets the sign
 * bit of stateFlags, and calls process again with itself as the continuation.
 */
package app.core;

/**
 * Continuation state for the suspending call of {@link ColorMode}.
 */
public final class ContinuationState3 extends ScopedContinuation {
    public Object inputValue;
    public int stateFlags;
    public Object pendingValue;
    public final ColorMode owner;

    public ContinuationState3(ColorMode owner, Callback6 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        inputValue = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
