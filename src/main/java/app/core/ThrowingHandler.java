/*
 * Implements a Reducer that stores the value it receives in the shared ObjectRef and then throws a
 * FlowAbortException carrying itself, so reduce never returns normally and the value is available
 * in owner after the throw.
 */
package app.core;

public final class ThrowingHandler implements Reducer {
    public final ObjectRef owner;

    public ThrowingHandler(ObjectRef holder) {
        this.owner = holder;
    }

    @Override
    public final Object reduce(Object obj, Callback6 callback) {
        // The value is stored before the throw so it is not lost when the stack unwinds.
        this.owner.value = obj;
        throw new FlowAbortException(this);
    }
}
