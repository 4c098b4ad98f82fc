package app.core;

/**
 * It has one abstract method, so implementations can be lambdas.
 */
public interface ViewModelStoreProvider {
    androidx.lifecycle.LifecycleRegistry getViewModelStore2();
}
