/*
 * Moves a lifecycle state to an event's target state, calling the stepper in between.
 */
package app.core;

public final class Timeline {

    public LifecycleState state;

    public Acceptor stepper;

    public final void step(LifecycleOwner provider, LifecycleEvent lifecycleEvent) {
        LifecycleState targetState = lifecycleEvent.targetState();

        LifecycleState lifecyclePhase = this.state;

        GameDataKt.checkNotNullParam(lifecyclePhase, "state1");
        LifecycleState lifecyclePhase2 = lifecyclePhase;
        // When the target is lower, state drops to it before the callback; when it is higher,
        // state keeps its old value until the callback returns, and only then becomes the target.
        if (targetState.compareTo(lifecyclePhase) < 0) {
            lifecyclePhase2 = targetState;
        }
        this.state = lifecyclePhase2;
        this.stepper.accept(provider, lifecycleEvent);
        this.state = targetState;
    }
}
