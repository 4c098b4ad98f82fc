package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A mutual-exclusion lock for coroutines over the one-permit SegmentSemaphore: a locker that finds
 * it held waits in the semaphore's queue instead of blocking a thread. owner is who holds it
 * (NO_OWNER while free); complete unlocks it.
 */
public final class CallFrame extends SegmentSemaphore implements Marker7 {
    /** Held by owner while the lock is free. */
    public static final LiteralMatcher NO_OWNER = new LiteralMatcher("NO_OWNER", 0);
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(CallFrame.class, Object.class, "owner");
    /** SegmentSemaphore's name for RESULT_UPDATER. */
    public static final AtomicReferenceFieldUpdater resultUpdater = RESULT_UPDATER;
    private volatile Object owner;

    public CallFrame(boolean locked) {
        super(locked ? 1 : 0);
        this.owner = locked ? null : NO_OWNER;
    }

    public final boolean isLocked() {
        return permitsUpdater.get(this) <= 0;
    }

    /** Takes the lock for owner when it is free; false when it is held. */
    public final boolean tryLock(Object owner) {
        while (true) {
            int permits = permitsUpdater.get(this);
            if (permits <= 0) {
                return false;
            }
            if (permitsUpdater.compareAndSet(this, permits, permits - 1)) {
                RESULT_UPDATER.set(this, owner);
                return true;
            }
        }
    }

    /**
     * Takes the lock for owner, suspending continuation while another holds it. Returns
     * VoidValue.INSTANCE at once when the lock was free, else COROUTINE_SUSPENDED.
     */
    public final Object lock(Object owner, Callback6 continuation) {
        if (tryLock(owner)) {
            return VoidValue.INSTANCE;
        }
        AwaitBase waiter = ContextUtils.reusableContinuation(continuation);
        acquireWithWaiter(new ContinuationWrapper(this, waiter));
        Object result = waiter.getResult();
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : VoidValue.INSTANCE;
    }

    /**
     * Unlocks: owner must be the holder (null skips the check). The next waiter, if any, takes the
     * lock.
     */
    public final void complete(Object owner) {
        while (true) {
            Object current = RESULT_UPDATER.get(this);
            if (current == NO_OWNER || !isLocked()) {
                throw new IllegalStateException("This mutex is not locked");
            }
            if (owner != null && current != owner) {
                throw new IllegalStateException("This mutex is locked by " + current + ", but " + owner + " is expected");
            }
            if (RESULT_UPDATER.compareAndSet(this, current, NO_OWNER)) {
                release();
                return;
            }
        }
    }

    @Override
    public final String toString() {
        return "Mutex[isLocked=" + isLocked() + ",owner=" + RESULT_UPDATER.get(this) + "]";
    }
}
