/*
 * Wraps a single call to the owner's invalidate in a Runnable, so the call can be queued and run
 * later; index never changes what runs.
 */
package app.core;

public final class BackgroundInvalidateTask implements Runnable {

    /**
     * Unused.
     */
    public final int index;
    public final Background owner;

    public BackgroundInvalidateTask(Background owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int index = this.index;
        this.owner.invalidate();
    }
}
