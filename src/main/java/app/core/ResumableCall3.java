package app.core;

/**
 * Instances of this class are continuations that delegate their {@link #resumeWith} to {@code owner.execute(null, this)}.
 */
public final class ResumableCall3 extends ScopedContinuation {
    public final FrameOwner owner;
    public Object value;
    public Object result;
    public FrameOwner target;
    public int state;

    public ResumableCall3(FrameOwner owner2, Callback6 completion) {
        super(completion);
        owner = owner2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        // Sets only the sign bit and keeps the lower state bits before the owner continues with
        // value.
        state |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
