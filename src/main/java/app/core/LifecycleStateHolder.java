package app.core;

/**
 * Whether its owner's lifecycle is started, kept by a StartStopObserver.
 */
public class LifecycleStateHolder {
    public boolean started;
}
