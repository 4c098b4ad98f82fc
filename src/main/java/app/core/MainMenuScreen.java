/*
 * Sets up an inherited slot-button screen at double scale, with 32 by 32 labels and a y of 85 for
 * zone and mode.
 */
package app.core;

public final class MainMenuScreen extends CreatureSlotButton {
    public MainMenuScreen() {
        this.animated = false;
        AppState.initPlatform();
        this.appMenu.sprite.scale = 2.0f;
        this.titleLabel.model.scale = 2.0f;
        this.titleLabel.setSize(32, 32);
        this.adLabel.model.scale = 2.0f;
        this.adLabel.setSize(32, 32);
        this.zoneY = 85;
        this.modeY = 85;
        this.itemEffect.setOffset(6, 0);
        this.itemEffect.scale = 2.0f;
    }

    @Override
    public final void onShow() {
        buildLayout();
    }

    @Override
    public final void onHide() {
        // Hiding reactivates the same six widgets every time, while onShow only calls buildLayout.
        this.overlayButton.setActive(true);
        this.titleLabel.setActive(true);
        this.adLabel.setActive(true);
        this.appMenu.setActive(true);
        this.toolbar.setActive(true);
        this.footer.setActive(true);
    }
}
