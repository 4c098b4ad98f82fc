/*
 * Holds the resume state of a suspended call. invokeSuspend stores the result it is given, sets
 * the sign bit of label, and re-enters PlaceHolder1.invoke with this object.
 */
package app.core;

public final class ContinuationState extends ScopedContinuation {
    public Object result;
    public Object frame;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = (this.label | Integer.MIN_VALUE);
        return PlaceHolder1.invoke(this, null, null);
    }

    public ContinuationState(Callback6 completion) {
        super(completion);
    }
}
