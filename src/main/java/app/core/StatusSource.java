package app.core;

/**
 * What a battle step waits on: the step is over once its source is ready.
 */
public interface StatusSource {
    boolean isReady();
}
