package app.core;

/**
 * Implementers receive the lifecycle owner together with the lifecycle event.
 */
public interface Acceptor extends BaseListener {
    void accept(LifecycleOwner owner, LifecycleEvent lifecycleEvent);
}
