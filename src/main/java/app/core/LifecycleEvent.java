/*
 * Lists lifecycle events and maps each one to the state it leads to: create or stop gives CREATED,
 * start or pause gives STARTED, resume gives RESUMED and destroy gives DESTROYED. ON_ANY has no
 * target and throws.
 */
package app.core;

public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY;

    public static final LifecycleMapper Companion = new LifecycleMapper();

    public final LifecycleState targetState() {
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return LifecycleState.CREATED;
            case ON_START:
            case ON_PAUSE:
                return LifecycleState.STARTED;
            case ON_RESUME:
                return LifecycleState.RESUMED;
            case ON_DESTROY:
                return LifecycleState.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
