/*
 * Ties a child job to the job returned by getJob(). handle, also reached through invoke, tells the
 * child that this parent was cancelled, and onError reports a child failure through
 * onChildCancelled.
 */
package app.core;

public final class CoroutineResumer extends AbstractNode3 implements ErrorAwareParent {

    public final CancellableChild child;

    public CoroutineResumer(BaseJob child) {
        this.child = child;
    }

    @Override
    public final boolean onError(Throwable th) {
        return getJob().onChildCancelled(th);
    }

    @Override
    public final Object invoke(Object obj) {
        handle((Throwable) obj);
        return VoidValue.INSTANCE;
    }

    @Override
    public final void handle(Throwable th) {
        BaseJob job = getJob();
        ((BaseJob) this.child).onParentCancelled(job);
    }
}
