package app.core;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job: a unit of work that is active, then (maybe after being cancelled) completes once, with a
 * value or a HandledException. Jobs form a tree: a child attaches to its parent with
 * initParentJob, a cancelled parent cancels its children, a failed child cancels its parent
 * (unless the parent's handleError refuses it), and a job that finishes its own work waits for its
 * children before it completes.
 * <p>
 * getState gives ActiveState.INSTANCE while active, a Failure while cancelling or waiting for
 * children, and then the final value.
 */
public abstract class BaseJob extends AbstractCoroutine implements CancellableJob, CancellableChild {
    /** Returned by tryComplete when the job must still wait for its children. */
    public static final Object COMPLETING_WAITING_CHILDREN = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    /** Updater of parentHandle: the node that links this job to its parent, if any. */
    public static final AtomicReferenceFieldUpdater parentHandleUpdater =
            AtomicReferenceFieldUpdater.newUpdater(BaseJob.class, Object.class, "parentHandle");

    public volatile Object parentHandle;

    /** Guarded by this. */
    private Object state;

    /** Nodes of the attached children that have not completed; guarded by this. */
    private final ArrayList children = new ArrayList();

    public BaseJob(boolean active) {
        super(AppHelper.wrapperDefault);
        this.state = ActiveState.INSTANCE;
    }

    /**
     * Attaches this job to parent (no parent: nothing to do). A parent that is no longer active
     * cancels this job at once.
     */
    public final void initParentJob(CancellableJob parent) {
        if (parent == null) {
            return;
        }
        if (parent instanceof BaseJob) {
            BaseJob parentJob = (BaseJob) parent;
            CoroutineResumer node = new CoroutineResumer(this);
            node.job = parentJob;
            parentHandleUpdater.set(this, node);
            if (!parentJob.addChild(node)) {
                parentHandleUpdater.set(this, null);
                cancelCoroutine(parentJob.createCancelCause());
            }
        } else if (!parent.isActive()) {
            cancelCoroutine(new JobCancellationException("Parent job is not active", null, parent));
        }
    }

    /** Adds a child's node; false when this job is already finished or being cancelled. */
    private boolean addChild(BaseNode node) {
        synchronized (this) {
            if (state == ActiveState.INSTANCE || (state instanceof Failure && !((Failure) state).isCancelling())) {
                children.add(node);
                return true;
            }
        }
        return false;
    }

    /** Takes a node off this job's list. */
    public final void removeNode(BaseNode node) {
        synchronized (this) {
            children.remove(node);
        }
    }

    public final Object getState() {
        synchronized (this) {
            return state;
        }
    }

    @Override
    public boolean isActive() {
        Object current = getState();
        return current == ActiveState.INSTANCE || (current instanceof Failure && !((Failure) current).isCancelling());
    }

    public final boolean isCompleted() {
        return !(getState() instanceof StateLabel);
    }

    /** Cancels this job: with cause, or with a JobCancellationException when cause is null. */
    @Override
    public void dequeueJob(CancellationException cause) {
        cancelInternal(cause != null ? cause : new JobCancellationException(getCancelMessage(), null, this));
    }

    public void cancelInternal(CancellationException cause) {
        cancelCoroutine(cause);
    }

    /**
     * Starts cancelling with cause: children are cancelled, a job that completes on cancel
     * (isInstant) and has no children left completes at once. False if the job had already
     * finished.
     */
    public final boolean cancelCoroutine(Throwable cause) {
        ArrayList toCancel;
        boolean finishNow;
        Object proposed;
        synchronized (this) {
            Object current = state;
            if (!(current instanceof StateLabel)) {
                return false;
            }
            if (current instanceof Failure) {
                Failure finishing = (Failure) current;
                if (finishing.isCancelling()) {
                    return true;
                }
                finishing.rootCause = cause;
            } else {
                state = new Failure(cause, false, null);
            }
            toCancel = new ArrayList(children);
            Failure finishing = (Failure) state;
            // A completing job with no children left is finished by its completer
            // (tryComplete or childDone), not here as well.
            finishNow = children.isEmpty() && !finishing.completing && isInstant();
            proposed = finishing.completing ? finishing.proposed : new HandledException(cause, false);
        }
        for (Object node : toCancel) {
            ((BaseNode) node).handle(cause);
        }
        if (!(cause instanceof CancellationException) && !isResumable()) {
            Object handle = parentHandleUpdater.get(this);
            if (handle instanceof ErrorAwareParent) {
                ((ErrorAwareParent) handle).onError(cause);
            }
        }
        if (finishNow) {
            finish(proposed);
        }
        return true;
    }

    /**
     * Completes the job's own work with proposed (a value, or a HandledException for a failure).
     * Returns the final state, or COMPLETING_WAITING_CHILDREN while children are still running.
     */
    public final Object tryComplete(Object proposed) {
        synchronized (this) {
            Object current = state;
            if (!(current instanceof StateLabel)) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
            }
            Failure finishing;
            if (current instanceof Failure) {
                finishing = (Failure) current;
                if (finishing.completing) {
                    throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
                }
            } else {
                finishing = new Failure(null, false, null);
                state = finishing;
            }
            finishing.completing = true;
            finishing.proposed = proposed;
            if (!children.isEmpty()) {
                return COMPLETING_WAITING_CHILDREN;
            }
        }
        return finish(proposed);
    }

    /** Called through the child's link when a child job has completed. */
    final void childDone(BaseNode node) {
        Object proposed = null;
        boolean finishNow = false;
        synchronized (this) {
            children.remove(node);
            if (state instanceof Failure && children.isEmpty()) {
                Failure finishing = (Failure) state;
                if (finishing.completing) {
                    finishNow = true;
                    proposed = finishing.proposed;
                } else if (finishing.isCancelling() && isInstant()) {
                    finishNow = true;
                    proposed = new HandledException(finishing.rootCause, false);
                }
            }
        }
        if (finishNow) {
            scheduleResume(finish(proposed));
        }
    }

    /** Works out the final state, reports a failure, stores the state and runs the completion hooks. */
    private Object finish(Object proposed) {
        Throwable rootCause;
        synchronized (this) {
            Object current = state;
            if (!(current instanceof StateLabel)) {
                return current;
            }
            rootCause = current instanceof Failure ? ((Failure) current).rootCause : null;
        }
        Throwable proposedCause = proposed instanceof HandledException ? ((HandledException) proposed).cause : null;
        Throwable finalCause = rootCause != null ? rootCause : proposedCause;
        Object finalState = proposed;
        if (finalCause != null && finalCause != proposedCause) {
            finalState = new HandledException(finalCause, false);
        }
        if (finalCause != null && (cancelParent(finalCause) || handleException(finalCause))) {
            HandledException.HANDLED_UPDATER.set(finalState, 1);
        }
        synchronized (this) {
            state = finalState;
            children.clear();
        }
        try {
            completeWith(finalState);
        } catch (Throwable e) {
            dispatchException(new UnexpectedStateException("Exception in completion handler for " + this, e));
        }
        Object handle = parentHandleUpdater.get(this);
        if (handle instanceof BaseNode) {
            BaseNode link = (BaseNode) handle;
            if (link.job != null) {
                link.job.childDone(link);
            }
        }
        return finalState;
    }

    /**
     * True when the failure is taken care of by the parent (or is a plain cancellation). A scoped
     * call's failure goes back to its caller instead, so it never cancels the parent.
     */
    private boolean cancelParent(Throwable cause) {
        if (isResumable()) {
            return true;
        }
        if (cause instanceof CancellationException) {
            return true;
        }
        Object handle = parentHandleUpdater.get(this);
        return handle instanceof ErrorAwareParent && ((ErrorAwareParent) handle).onError(cause) && isParentCompleted();
    }

    /** The parent was cancelled: this job is cancelled with the parent's cause. */
    public final void onParentCancelled(BaseJob parent) {
        cancelCoroutine(parent.createCancelCause());
    }

    /** A child failed with cause; returns whether this job takes care of it. */
    public final boolean onChildCancelled(Throwable cause) {
        return handleError(cause);
    }

    /**
     * Decides what a child's failure does to this job: a cancellation is ignored, any other
     * failure cancels this job too. Returns whether the failure is taken care of.
     */
    public boolean handleError(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        return cancelCoroutine(cause) && isParentCompleted();
    }

    /** The exception children are cancelled with: this job's own cause, or a new cancellation. */
    public final Throwable createCancelCause() {
        Object current = getState();
        Throwable cause = null;
        if (current instanceof Failure) {
            cause = ((Failure) current).rootCause;
        } else if (current instanceof HandledException) {
            cause = ((HandledException) current).cause;
        }
        if (cause instanceof CancellationException) {
            return cause;
        }
        return new JobCancellationException("Parent job is " + stateString(current), cause, this);
    }

    /** Whether a failure this job passes up is treated as handled (true unless overridden). */
    public boolean isParentCompleted() {
        return true;
    }

    /** Whether this job is a scoped call whose result and failure go back to its caller. */
    public boolean isResumable() {
        return false;
    }

    /** Whether cancelling completes the job at once, without waiting for its own work to end. */
    public boolean isInstant() {
        return false;
    }

    /** Reports a failure nobody else handled; true when reported. */
    public boolean handleException(Throwable exception) {
        return false;
    }

    /** Called with the final state when the job completes. */
    public void completeWith(Object state) {
    }

    /** Called with the final state when the job completed after waiting for its children. */
    public void scheduleResume(Object state) {
    }

    /** Called with the final state when completion came through resuming the job. */
    public void afterResume(Object state) {
        scheduleResume(state);
    }

    /** Deals with an exception thrown by a completion hook. */
    public void dispatchException(UnexpectedStateException exception) {
        throw exception;
    }

    public String getCancelMessage() {
        return "Job was cancelled";
    }

    public String toStringInternal() {
        return getClass().getSimpleName();
    }

    private static String stateString(Object state) {
        if (state instanceof Failure) {
            return ((Failure) state).isCancelling() ? "Cancelling" : "Completing";
        }
        if (state instanceof StateLabel) {
            return "Active";
        }
        return state instanceof HandledException ? "Cancelled" : "Completed";
    }

    @Override
    public String toString() {
        return toStringInternal() + "{" + stateString(getState()) + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
