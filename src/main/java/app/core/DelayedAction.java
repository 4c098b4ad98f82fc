/*
 * On start, posts a DispatchTask10 carrying this action to ServiceRegistry2.soundPool. The task
 * uses code 24 for step 0 and code 25 for any other step.
 */
package app.core;

public final class DelayedAction implements LifecycleListener {
    public final int step;
    public final HeldItemRenderer owner;

    public DelayedAction(HeldItemRenderer owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        switch (step) {
            case 0:
                ServiceRegistry2.soundPool.post(new DispatchTask10(24, this));
                break;
            default:
                ServiceRegistry2.soundPool.post(new DispatchTask10(25, this));
        }

    }

    /**
     * Ending needs no handling.
     */
    @Override
    public final void onEnd() {
    }
}
