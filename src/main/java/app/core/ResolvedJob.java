/*
 * A job that always reports itself instant. In its constructor it computes once whether any
 * ancestor reached through CoroutineResumer parent handles reports isParentCompleted. The result
 * is fixed in a final field.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class ResolvedJob extends BaseJob {
    public final boolean parentCompleted;

    public ResolvedJob(CancellableJob cancellableJob) {
        super(true);
        initParentJob(cancellableJob);
        // The handle is read only after initParentJob, so the walk starts from the parent stored
        // there. A handle that is not a CoroutineResumer ends the walk, and the flag is then
        // false.
        Disposable disposable = (Disposable) BaseJob.parentHandleUpdater.get(this);
        CoroutineResumer resumer = disposable instanceof CoroutineResumer ? (CoroutineResumer) disposable : null;
        if (resumer != null) {
            // Walk up the parent chain until an ancestor with the flag set is found.
            do {
                BaseJob result = resumer.getJob();
                if (result.isParentCompleted()) {
                    this.parentCompleted = true;
                    return;
                }
                Object obj = BaseJob.parentHandleUpdater.get(result);
                resumer = obj instanceof CoroutineResumer ? (CoroutineResumer) obj : null;
            } while (resumer != null);
        }
        this.parentCompleted = false;
    }

    @Override
    public final boolean isParentCompleted() {
        return this.parentCompleted;
    }

    @Override
    public final boolean isInstant() {
        return true;
    }
}
