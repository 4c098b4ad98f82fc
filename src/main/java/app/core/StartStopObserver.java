/*
 * Mirrors lifecycle start and stop into the owner's started flag: ON_START sets it, ON_STOP clears
 * it, and every other event leaves it as it was. The provider argument is not used.
 */
package app.core;

public final class StartStopObserver implements Acceptor {
    public final LifecycleStateHolder owner;
    public StartStopObserver(LifecycleStateHolder owner) {
        this.owner = owner;
    }
    @Override
    public final void accept(LifecycleOwner provider, LifecycleEvent event) {
        LifecycleStateHolder localLifecycleOwner = this.owner;
        if (event == LifecycleEvent.ON_START) {
            localLifecycleOwner.started = true;
        } else if (event == LifecycleEvent.ON_STOP) {
            localLifecycleOwner.started = false;
        }
    }
}
