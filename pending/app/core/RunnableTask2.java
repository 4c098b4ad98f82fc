package app.core;

/**
 * Defers a call to target.fire() until run; each run fires again.
 */
public final class RunnableTask2 implements Runnable {
    public final int id;
    public final FlagHolder target;

    public RunnableTask2(FlagHolder flagHolder, int n) {
        this.id = n;
        this.target = flagHolder;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        int n = this.id;
        this.target.fire();
    }
}
