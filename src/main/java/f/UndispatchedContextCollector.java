/*
 * Wraps a Reducer so that each reduce call runs collection under a given context element. The
 * constructor captures the element's thread-context token once through
 * CharUtils.threadContextElements and wraps the downstream reducer in a ReducerAdapter. reduce
 * then passes the element, value, token, adapter and continuation to ContextUtils.runCollect.
 */
package f;

import app.core.Callback6;
import app.core.CharUtils;
import app.core.ContextElement;
import app.core.ContextUtils;
import app.core.CoroutineState;
import app.core.Reducer;
import app.core.ReducerAdapter;
import app.core.VoidValue;

public final class UndispatchedContextCollector implements Reducer {
    public final ContextElement flow;
    public final Object token;
    public final ReducerAdapter collector;
    
    public UndispatchedContextCollector(Reducer reducer, ContextElement ContextElement) {
        this.flow = ContextElement;
        this.token = CharUtils.threadContextElements(ContextElement);
        this.collector = new ReducerAdapter(reducer, null);
    }
    
    @Override
    public final Object reduce(Object value, Callback6 continuation) {
        Object object = ContextUtils.runCollect(this.flow, value, this.token, this.collector, continuation);
        // A suspension marker is returned as is so the caller can suspend, and any other result is
        // collapsed to VoidValue.INSTANCE.
        return object == CoroutineState.COROUTINE_SUSPENDED ? object : VoidValue.INSTANCE;
    }
}
