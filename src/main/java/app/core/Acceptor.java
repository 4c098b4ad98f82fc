package app.core;

/**
 * Implementers receive the view-model store provider together with the lifecycle event.
 */
public interface Acceptor extends BaseListener {
    void accept(ViewModelStoreProvider viewModelStoreProvider, LifecycleEvent lifecycleEvent);
}
