package app.core;

/**
 * The GM panel's progress bar (MainScene.progress), built once by DeferredAction7 kind 1.
 */
public final class ProgressWidget extends ProgressView {
    /** The GM panel the bar belongs to. */
    public final MainScene owner;

    public ProgressWidget(MainScene owner) {
        this.owner = owner;
    }
}
