package app.core;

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
}
