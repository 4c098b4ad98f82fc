package app.core;

public final class ValueHolder extends ScopedContinuation {
    public int flags;
    public Object value;
    public final ValueStore outer;
    public ValueStore owner;

    public ValueHolder(ValueStore owner, Callback6 owningState) {
        super(owningState);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Sets the sign bit to mark a value as applied, keeping the other flag bits, before
        // resolving against the outer store.
        this.flags |= Integer.MIN_VALUE;
        return ValueStore.resolveValue(this.outer, this);
    }
}
