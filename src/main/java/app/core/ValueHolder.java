package app.core;

public final class ValueHolder extends ScopedContinuation {
    public int flags;
    public Object value;
    public final FirstValueReader outer;
    public FirstValueReader owner;
    /** Where the collector keeps the first value. */
    public ObjectRef result;

    public ValueHolder(FirstValueReader owner, Callback6 owningState) {
        super(owningState);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the sign bit to mark a value as applied, keeping the other flag bits, before
        // reading on from the outer reader.
        this.flags |= Integer.MIN_VALUE;
        return FirstValueReader.resolveValue(this.outer, this);
    }
}
