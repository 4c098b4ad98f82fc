package app.core;

/**
 * One step of a scene that changes its settings when it runs (ViewportStep).
 */
public interface StepAction {
    void apply();
}
