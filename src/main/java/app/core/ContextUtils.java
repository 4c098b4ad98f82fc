package app.core;

import java.util.concurrent.CancellationException;

/**
 * Helpers of the coroutine runtime: shared marker values, segment lookups and system-property
 * settings.
 */
public abstract class ContextUtils {
    /** Stored in a state cell that holds no value yet; read back as null. */
    public static final Object NO_VALUE = new Object() {
        @Override
        public String toString() {
            return "NO_VALUE";
        }
    };

    /** Returned by a segment lookup when the segment list has been closed. */
    public static final Object CLOSED = new Object() {
        @Override
        public String toString() {
            return "CLOSED";
        }
    };

    /** True when a segment lookup found the list closed. */
    public static boolean isClosed(Object segmentOrClosed) {
        return segmentOrClosed == CLOSED;
    }

    /** The segment a lookup found; it must not be CLOSED. */
    public static RefCountedNode unwrap(Object segmentOrClosed) {
        if (segmentOrClosed == CLOSED) {
            throw new IllegalStateException("Does not contain segment");
        }
        return (RefCountedNode) segmentOrClosed;
    }

    /**
     * Starts block with receiver as a new coroutine that completes completion, through the
     * dispatcher of completion's context; a failure to start completes it with that failure.
     */
    public static void startCancellable(Combiner block, Object receiver, Callback6 completion) {
        try {
            GameDataKt.intercepted(GameDataKt.invokeBlock(receiver, completion, block)).resumeWith(VoidValue.INSTANCE);
        } catch (Throwable e) {
            completion.resumeWith(GameDataKt.wrapException(e));
            throw e;
        }
    }

    /**
     * Hands an element a channel could not deliver to its handler; what the handler throws goes to
     * context's exception handling.
     */
    public static void callUndelivered(ValueFunction handler, Object element, ContextElement context) {
        try {
            handler.evaluate(element);
        } catch (RuntimeException e) {
            Clock2.handleException(context, new RuntimeException("Exception in undelivered element handler for " + element, e));
        }
    }

    /**
     * The cancellation handler that hands element back to the channel's undelivered-element
     * handler (none when the channel has no such handler).
     */
    public static ValueFunction bindCancellation(ValueFunction handler, Object element, ContextElement context) {
        if (handler == null) {
            return null;
        }
        return cause -> {
            callUndelivered(handler, element, context);
            return VoidValue.INSTANCE;
        };
    }

    /**
     * Emits every element of channel to collector, in order, until the channel is closed; when
     * consume is set the channel is cancelled afterwards (with the failure, if one ended the
     * loop). Re-entered by its frame (CoroutineContinuation) after each wait: label 1 waits for
     * the next element, label 2 for the collector.
     */
    public static Object runSuspend(Reducer collector, CancellableSource channel, boolean consume, Callback6 continuation) {
        CoroutineContinuation frame;
        Object hasNext = null;
        if (continuation instanceof CoroutineContinuation && (((CoroutineContinuation) continuation).labelFlags & Integer.MIN_VALUE) != 0) {
            frame = (CoroutineContinuation) continuation;
            frame.labelFlags -= Integer.MIN_VALUE;
            GameDataKt.throwIfFailure(frame.input);
            if (frame.labelFlags == 1) {
                hasNext = frame.input;
            }
        } else {
            frame = new CoroutineContinuation(continuation);
            frame.caller = collector;
            frame.context = channel;
            frame.started = consume;
            frame.result = channel.iterator();
        }
        try {
            while (true) {
                if (hasNext == null) {
                    frame.labelFlags = 1;
                    hasNext = frame.result.receiveSuspend(frame);
                    if (hasNext == CoroutineState.COROUTINE_SUSPENDED) {
                        return hasNext;
                    }
                }
                if (!((Boolean) hasNext).booleanValue()) {
                    break;
                }
                hasNext = null;
                Object element = frame.result.result;
                frame.result.result = ChannelSymbols.NO_RESULT;
                frame.labelFlags = 2;
                if (frame.caller.reduce(element, frame) == CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED;
                }
            }
        } catch (Throwable failure) {
            if (frame.started) {
                CancellationException cause;
                if (failure instanceof CancellationException) {
                    cause = (CancellationException) failure;
                } else {
                    cause = new CancellationException("Channel was consumed, consumer had failed");
                    cause.initCause(failure);
                }
                frame.context.cancel(cause);
            }
            throw ContextUtils.<RuntimeException>rethrow(failure);
        }
        if (frame.started) {
            frame.context.cancel(null);
        }
        return VoidValue.INSTANCE;
    }

    /** Throws failure as it is, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable failure) throws T {
        throw (T) failure;
    }

    /** A fresh waiter for a suspending call that parks delegate until it is resumed. */
    public static AwaitBase reusableContinuation(Callback6 delegate) {
        return new AwaitBase(delegate);
    }

    /**
     * The segment with the given id in the list start belongs to, or the first live one after it,
     * walking on from start and adding segments made by createSegment (id, previous) at the tail.
     * CLOSED when the list was closed on the way.
     */
    public static Object findSegment(RefCountedNode start, long id, Combiner createSegment) {
        RefCountedNode current = start;
        while (current.parentDepth < id || current.isRemoved()) {
            Object next = LinkedNode.NEXT_UPDATER.get(current);
            if (next == CLOSED) {
                return CLOSED;
            }
            if (next != null) {
                current = (RefCountedNode) next;
                continue;
            }
            RefCountedNode newTail = (RefCountedNode) createSegment.combine(Long.valueOf(current.parentDepth + 1), current);
            if (LinkedNode.NEXT_UPDATER.compareAndSet(current, null, newTail)) {
                if (current.isRemoved()) {
                    current.unlink();
                }
            }
        }
        return current;
    }

    /**
     * Reads a long setting from the system properties, or gives defaultValue when it is not set.
     * A value that is not a number, or lies outside min..max, is an error.
     */
    public static long getLongProperty(String name, long defaultValue, long min, long max) {
        String text;
        try {
            text = System.getProperty(name);
        } catch (SecurityException e) {
            text = null;
        }
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return value;
    }

    /** What CharUtils.updateContext gives for a context with no thread elements: nothing to restore. */
    public static final Object NO_STATE = null;

    /**
     * The ScopedCall that callback resumes into, found by walking callback's completions, when
     * context was made by one (it holds IdentityKey); it saves oldValue to put back after its own
     * resume. Null when there is none.
     */
    public static ScopedCall findScopedCall(Callback6 callback, ContextElement context, Object oldValue) {
        if (context.get(IdentityKey.INSTANCE) == null) {
            return null;
        }
        Callback6 current = callback;
        while (current != null) {
            if (current instanceof ScopedCall) {
                ScopedCall call = (ScopedCall) current;
                call.saveContext(context, oldValue);
                return call;
            }
            current = current instanceof LambdaBlock ? ((LambdaBlock) current).descriptor : null;
        }
        return null;
    }

    /**
     * The context a flow runs in when its own context is added to its caller's: the right one's
     * elements win. This runtime keeps no elements that copy themselves into a new coroutine, so
     * it is the plain sum.
     */
    public static ContextElement foldCopies(ContextElement callerContext, ContextElement addedContext, boolean newCoroutine) {
        return callerContext.plus(addedContext);
    }

    /**
     * Runs block with value in newContext without a dispatch: the thread context of newContext is
     * put in place around the call, and block sees a continuation that reports newContext but
     * resumes continuation. Returns what block returns (the suspension marker included).
     */
    public static Object runCollect(ContextElement newContext, Object value, Object countOrElement, Combiner block, Callback6 continuation) {
        Object oldValue = CharUtils.updateThreadContext(newContext, countOrElement);
        try {
            return block.combine(value, new StackFrameContinuation(continuation, newContext));
        } finally {
            CharUtils.restoreThreadContext(newContext, oldValue);
        }
    }

    /** A 16-bit value as four upper-case hex digits, after "0x" when prefixed (the GM panel's tile readout). */
    public static String formatHex(short value, boolean prefixed) {
        String hex = HexUtils.toHex(value & 0xFFFF, 4);
        return prefixed ? "0x" + hex : hex;
    }

    /** A byte's eight bits, highest first ("00000101" for 5). */
    public static String formatBits(byte value) {
        StringBuilder bits = new StringBuilder(8);
        for (int bit = 7; bit >= 0; bit--) {
            bits.append((value >> bit & 1) != 0 ? '1' : '0');
        }
        return bits.toString();
    }
}
