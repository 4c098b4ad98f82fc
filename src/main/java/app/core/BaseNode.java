package app.core;

/**
 * A handler registered on a job (its node in the job's handler list). handle runs when the job
 * is cancelled; dispose takes the node off the job again.
 */
public abstract class BaseNode implements Disposable {
    /** The job this node is registered on. */
    public BaseJob job;

    public BaseJob getJob() {
        return job;
    }

    /** The job this node belongs to, as seen by the child it links. */
    public CancellableJob getParent() {
        return job;
    }

    public Object invoke(Object cause) {
        handle((Throwable) cause);
        return VoidValue.INSTANCE;
    }

    /** Runs when the job is cancelled, with the cause. */
    public abstract void handle(Throwable cause);

    @Override
    public void dispose() {
        BaseJob owner = job;
        if (owner != null) {
            owner.removeNode(this);
        }
    }
}
