package app.core;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A flow that holds one current value: collectors get the current value at once and then every
 * value that differs from the one before (equal values are not sent again); emitting sets the
 * value. The state is read and swapped through STATE; ContextUtils.NO_VALUE stands for null.
 */
public final class StateFlow implements ResourceAware {
    public static final AtomicReferenceFieldUpdater STATE =
            AtomicReferenceFieldUpdater.newUpdater(StateFlow.class, Object.class, "_state");

    private volatile Object _state;
    private final Object lock = new Object();
    /** Collectors waiting for the next change. */
    private final ArrayList waiters = new ArrayList();

    public StateFlow(Object initialValue) {
        this._state = initialValue != null ? initialValue : ContextUtils.NO_VALUE;
    }

    public final Object getValue() {
        Object state = this._state;
        return state == ContextUtils.NO_VALUE ? null : state;
    }

    public final void setValue(Object value) {
        updateState(null, value != null ? value : ContextUtils.NO_VALUE);
    }

    /**
     * Replaces the stored state expect (NO_VALUE for null) with update; false when the state is
     * another one. Storing an equal state changes nothing and succeeds.
     */
    public final boolean compareAndSet(Object expect, Object update) {
        return updateState(expect != null ? expect : ContextUtils.NO_VALUE, update != null ? update : ContextUtils.NO_VALUE);
    }

    private boolean updateState(Object expect, Object update) {
        ArrayList woken;
        synchronized (this.lock) {
            Object old = this._state;
            if (expect != null && !GameDataKt.equalsNullable(old, expect)) {
                return false;
            }
            if (GameDataKt.equalsNullable(old, update)) {
                return true;
            }
            STATE.set(this, update);
            woken = new ArrayList(this.waiters);
            this.waiters.clear();
        }
        for (Object waiter : woken) {
            ((AwaitBase) waiter).resumeWith(VoidValue.INSTANCE);
        }
        return true;
    }

    /** Emitting sets the value; it never suspends. */
    @Override
    public final Object reduce(Object value, Callback6 continuation) {
        setValue(value);
        return VoidValue.INSTANCE;
    }

    /** Collects: hands collector the current value and each later change, until cancelled. */
    @Override
    public final Object get(Reducer collector, Callback6 continuation) {
        ContinuationImpl frame = new ContinuationImpl(this, continuation);
        frame.owner = this;
        frame.frame = collector;
        return invoke(null, frame);
    }

    /**
     * The collect loop, entered fresh from get and again on each resume of its frame: label 1
     * waits for the collector to take a value, label 2 waits for the next change.
     */
    public final Object invoke(Object unused, Callback6 continuation) {
        ContinuationImpl frame = (ContinuationImpl) continuation;
        if ((frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            GameDataKt.throwIfFailure(frame.result);
        }
        if (frame.dispatcher == null) {
            Keyed job = frame.getContext().get(AppHelper.wrapperDefault);
            frame.dispatcher = job instanceof CancellableJob ? (CancellableJob) job : null;
        }
        while (true) {
            CancellableJob job = frame.dispatcher;
            if (job != null && !job.isActive()) {
                throw new CancellationException("The collector was cancelled");
            }
            Object state = this._state;
            if (frame.label == 0 || !GameDataKt.equalsNullable(state, frame.value)) {
                frame.value = state;
                frame.label = 1;
                Object emitted = frame.frame.reduce(state == ContextUtils.NO_VALUE ? null : state, frame);
                if (emitted == CoroutineState.COROUTINE_SUSPENDED) {
                    return emitted;
                }
            }
            AwaitBase waiter;
            synchronized (this.lock) {
                if (!GameDataKt.equalsNullable(this._state, frame.value)) {
                    continue;
                }
                waiter = new AwaitBase(frame);
                this.waiters.add(waiter);
            }
            frame.label = 2;
            if (waiter.getResult() == CoroutineState.COROUTINE_SUSPENDED) {
                return CoroutineState.COROUTINE_SUSPENDED;
            }
        }
    }
}
