package app.core;

/**
 * Reads a flow's first value: resolveValue collects the source with a ThrowingHandler, which
 * keeps the first value and stops the flow; ValueHolder is the call's continuation.
 */
public final class FirstValueReader {
    public final ValueSource2 source;

    public FirstValueReader(ValueSource2 source) {
        this.source = source;
    }

    /**
     * The source's first value; a source that ends with none throws NoSuchElementException.
     * Returns CoroutineState.COROUTINE_SUSPENDED while the source suspends.
     */
    public static Object resolveValue(FirstValueReader reader, Callback6 continuation) {
        ValueHolder frame;
        if (continuation instanceof ValueHolder && (((ValueHolder) continuation).flags & Integer.MIN_VALUE) != 0) {
            frame = (ValueHolder) continuation;
            frame.flags -= Integer.MIN_VALUE;
        } else {
            frame = new ValueHolder(reader, continuation);
        }
        try {
            if (frame.flags == 0) {
                frame.owner = reader;
                frame.result = new ObjectRef();
                frame.result.value = ContextUtils.NO_VALUE;
                frame.flags = 1;
                Object collected = reader.source.get(new ThrowingHandler(frame.result), frame);
                if (collected == CoroutineState.COROUTINE_SUSPENDED) {
                    return collected;
                }
            } else {
                GameDataKt.throwIfFailure(frame.value);
            }
        } catch (FlowAbortException abort) {
            if (!(abort.collector instanceof ThrowingHandler) || ((ThrowingHandler) abort.collector).owner != frame.result) {
                throw abort;
            }
        }
        Object first = frame.result.value;
        if (first == ContextUtils.NO_VALUE) {
            throw new java.util.NoSuchElementException("Expected at least one element");
        }
        return first;
    }
}
