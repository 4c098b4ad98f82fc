package app.core;

public final class SuspendContinuation extends ScopedContinuation {
    public int label;
    public Throwable exception;
    public Object type;

    @Override // app.core.ScopedContinuation
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value before the label is flagged and execution re-entered.
        this.type = obj;
        // Sets the sign bit of the label.
        this.label |= Integer.MIN_VALUE;
        return SuspendContinuation.execute(null, null, null, this);
    }

    public SuspendContinuation(Callback6 callback) {
        super(callback);
    }

    /**
     * Runs action on collector with cause (a flow's completion step) and returns the unit value; a
     * failure of action's own gets cause added as suppressed. When action suspends, this frame
     * keeps cause and re-enters here with action's result.
     */
    public static Object execute(Reducer collector, TriFunction action, Throwable cause, Callback6 continuation) {
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            SuspendContinuation frame = (SuspendContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
            if (frame.type instanceof FailureResult) {
                Throwable failure = ((FailureResult) frame.type).exception;
                if (frame.exception != null && frame.exception != failure) {
                    failure.addSuppressed(frame.exception);
                }
                GameDataKt.throwIfFailure(frame.type);
            }
            return VoidValue.INSTANCE;
        }
        SuspendContinuation frame = new SuspendContinuation(continuation);
        frame.exception = cause;
        frame.label = 1;
        try {
            if (action.apply3(collector, cause, frame) == CoroutineState.COROUTINE_SUSPENDED) {
                return CoroutineState.COROUTINE_SUSPENDED;
            }
        } catch (Throwable failure) {
            if (cause != null && cause != failure) {
                failure.addSuppressed(cause);
            }
            GameDataKt.throwIfFailure(GameDataKt.wrapException(failure));
        }
        return VoidValue.INSTANCE;
    }
}
