package app.core;

/**
 * Defers a button state's click (target.dispatchChange()) until run; each run fires again.
 */
public final class RunnableTask2 implements Runnable {
    public final int id;
    public final Holder2 target;

    public RunnableTask2(Holder2 flagHolder, int n) {
        this.id = n;
        this.target = flagHolder;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        int n = this.id;
        this.target.dispatchChange();
    }
}
