package app.core;

/**
 * It has one abstract method, so implementations can be lambdas.
 */
public interface LifecycleOwner {
    androidx.lifecycle.LifecycleRegistry getLifecycle();
}
