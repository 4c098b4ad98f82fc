package app.core;

/**
 * The GM panel's teleport popup (MainScene.popup): shown over the HUD while the teleport button is
 * checked, closed through MainScene.dismissPopup.
 */
public final class TeleportPopup extends AbstractPanel {
    /** The GM panel that opened the popup. */
    public final MainScene owner;

    public TeleportPopup(MainScene owner) {
        this.owner = owner;
    }
}
