package app.core;

/**
 * Told by the first activity of the process as it starts and resumes, so the process lifecycle
 * holder can count it.
 */
public final class LifecycleInitListener {
    public final LifecycleHolder holder;

    public LifecycleInitListener(LifecycleHolder holder) {
        this.holder = holder;
    }

    public void onResume() {
        holder.onResumed();
    }
}
