package app.core;

/**
 * The GM panel's info panel (MainScene.panel), built once by DeferredAction7 kind 10.
 */
public final class PanelWidget extends InfoPanel {
    /** The GM panel the info panel belongs to. */
    public final MainScene owner;

    public PanelWidget(MainScene owner) {
        this.owner = owner;
    }
}
