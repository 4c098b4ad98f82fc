package app.core;

import java.util.List;

/**
 * A store of one value kept for a file (the session data stores): updates run one at a time under
 * the store's lock, each a suspending transform of the current value; the stream of getContext
 * hands out the current value. The value is read once, on first use. Each step of an update is one
 * suspending function here; its continuation class keeps the step's state while it waits.
 */
public final class Connection implements Flow {
    /** The storage the store belongs to (its file). */
    public final Tag8 owner;
    public final List initTasks;
    public final DelegatingFetcher corruptionHandler;
    public final CoroutineScopeImpl scope;
    /** The open connection to the file, made on first use. */
    public final Lazy storageConnection;
    /** Orders the updates: one holds it at a time. */
    public final CallFrame updateLock = new CallFrame(false);
    private final Object lock = new Object();
    private boolean initialized;
    private Object value;
    private int version;

    public Connection(Tag8 storage, List initTasks, DelegatingFetcher corruptionHandler, CoroutineScopeImpl scope) {
        this.owner = storage;
        this.initTasks = initTasks;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
        this.storageConnection = new Lazy(new DataStoreProvider(this, 1));
    }

    /** The store's open connection to its file. */
    public final StoreImpl getException() {
        return (StoreImpl) this.storageConnection.getValue();
    }

    /** The stream of the store's value: each collector gets the current value. */
    @Override
    public final ValueSource2 getContext() {
        return (collector, continuation) -> {
            Object current = resume(this, new ContinuationStep(this, continuation));
            if (current == CoroutineState.COROUTINE_SUSPENDED) {
                return current;
            }
            return collector.reduce(current, continuation);
        };
    }

    /** Runs transform on the current value under the update lock and stores what it returns. */
    @Override
    public final Object collect(Combiner transform, Callback6 continuation) {
        ContinuationImpl2 frame = new ContinuationImpl2(this, continuation);
        frame.firstSlot = transform;
        return resumeIn(this, false, frame);
    }

    /**
     * The update: takes the lock (label 1 once held), runs the transform on the current value
     * (label 2 once it gave the next value), writes the next value when it differs and lets the
     * lock go.
     */
    public static Object resumeIn(Connection store, boolean resumed, Callback6 continuation) {
        ContinuationImpl2 frame = (ContinuationImpl2) continuation;
        if ((frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            resumed = true;
        }
        Object next;
        switch (frame.label) {
            case 0:
                frame.label = 1;
                if (store.updateLock.lock(null, frame) == CoroutineState.COROUTINE_SUSPENDED) {
                    return CoroutineState.COROUTINE_SUSPENDED;
                }
                // fall through: the lock is held
            case 1: {
                if (resumed) {
                    GameDataKt.throwIfFailure(frame.value);
                }
                frame.started = true;
                try {
                    Object current = process(store, false, new SuspendedCall(store, frame));
                    frame.secondSlot = current;
                    frame.label = 2;
                    next = ((Combiner) frame.firstSlot).combine(current, frame);
                } catch (RuntimeException | Error e) {
                    store.updateLock.complete(null);
                    throw e;
                }
                if (next == CoroutineState.COROUTINE_SUSPENDED) {
                    return next;
                }
                break;
            }
            case 2:
                next = frame.value;
                if (next instanceof FailureResult) {
                    store.updateLock.complete(null);
                    GameDataKt.throwIfFailure(next);
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            if (!GameDataKt.equalsNullable(frame.secondSlot, next)) {
                execute(store, next, new SuspendContinuation4(store, frame));
            }
        } finally {
            store.updateLock.complete(null);
        }
        return next;
    }

    /** The current value, read first when the store has not been read yet. */
    public static Object resume(Connection store, Callback6 continuation) {
        ContinuationStep frame = (ContinuationStep) continuation;
        if ((frame.label & Integer.MIN_VALUE) != 0) {
            GameDataKt.throwIfFailure(frame.result);
            return frame.result;
        }
        frame.owner = store;
        return store.request(null, false, new ResumeContinuation3(store, frame));
    }

    /** Reads the state: the current value once the store is initialized. */
    public final Object request(Object unused, boolean requireLock, Callback6 continuation) {
        ResumeContinuation3 frame = (ResumeContinuation3) continuation;
        if ((frame.resumeState & Integer.MIN_VALUE) != 0) {
            GameDataKt.throwIfFailure(frame.resumeValue);
            return frame.resumeValue;
        }
        return process(this, requireLock, new SuspendedCall(this, frame));
    }

    /** Reads the value into the cache: initializes the store on first use, then gives the value. */
    public static Object process(Connection store, boolean requireLock, Callback6 continuation) {
        SuspendedCall frame = (SuspendedCall) continuation;
        if ((frame.stateBits & Integer.MIN_VALUE) != 0) {
            GameDataKt.throwIfFailure(frame.resumeValue);
        }
        frame.machine = store;
        boolean ready;
        synchronized (store.lock) {
            ready = store.initialized;
        }
        if (!ready) {
            continue_(store, new SuspendingContinuation(store, frame));
        }
        synchronized (store.lock) {
            if (store.value instanceof FailedState) {
                throw new IllegalStateException(((FailedState) store.value).failure);
            }
            return store.value;
        }
    }

    /** Ends the store with a failure (its scope ended with one): later reads throw it. */
    public final void fail(FailedState state) {
        synchronized (this.lock) {
            this.initialized = true;
            this.value = state;
        }
    }

    /**
     * First read of the store: the value starts as the storage's default, which is none (null)
     * when no serializer gives one; later calls change nothing.
     */
    public static Object continue_(Connection store, Callback6 continuation) {
        SuspendingContinuation frame = (SuspendingContinuation) continuation;
        frame.connection = store;
        synchronized (store.lock) {
            if (!store.initialized) {
                store.initialized = true;
                store.value = null;
            }
        }
        return VoidValue.INSTANCE;
    }

    /** Writes value as the store's new value and raises its version. */
    public static Object execute(Connection store, Object value, Callback6 continuation) {
        SuspendContinuation4 frame = (SuspendContinuation4) continuation;
        frame.continuation = store;
        frame.bufferedValue = value;
        synchronized (store.lock) {
            store.value = value;
            store.version++;
        }
        return VoidValue.INSTANCE;
    }
}
