/*
 * Holds the locals of a suspended StateFlow call: invokeSuspend saves the resumed value in result,
 * sets label's sign bit, and calls body.invoke again with null and this frame.
 */
package app.core;

public final class ContinuationImpl extends ScopedContinuation {
    public final StateFlow body;
    public Object value;
    public StateFlow owner;
    public Reducer frame;
    public CancellableJob dispatcher;
    public ContextHolder context;
    public int label;
    public Object result;

    public ContinuationImpl(StateFlow body, Callback6 owner) {
        super(owner);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= 0x80000000;
        return this.body.invoke(null, this);
    }
}
