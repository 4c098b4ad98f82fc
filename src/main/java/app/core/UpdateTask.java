/*
 * Runnable that asks its RadialClockLayout to recompute its layout each time it runs.
 */
package app.core;

public final class UpdateTask implements Runnable {
    public final RadialClockLayout owner;

    public UpdateTask(RadialClockLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.updateLayout();
    }
}
