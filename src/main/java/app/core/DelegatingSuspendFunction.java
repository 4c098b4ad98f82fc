/*
 * Reducer that forwards to the delegate's send, passes COROUTINE_SUSPENDED through unchanged and
 * replaces any other result with VoidValue.INSTANCE.
 */
package app.core;

public final class DelegatingSuspendFunction implements Reducer {
    public final RenderHost delegate;

    @Override
    public final Object reduce(Object lhs, Callback6 ctx) {
        Object result = this.delegate.send(lhs, ctx);
        if (result == CoroutineState.COROUTINE_SUSPENDED) {
            return result;
        }
        return VoidValue.INSTANCE;
    }

    public DelegatingSuspendFunction(RenderHost host) {
        this.delegate = host;
    }
}
