package app.core;

/**
 * Runs when the HUD menu's slide finishes (HudPanel2.setMenuVisible): mode 0 after it slid in,
 * 1 after it slid out. It records the menu's new shown state, which the next toggle tests.
 */
public final class MenuSlideCallback implements Action2 {
    public final HudPanel2 panel;
    public final int mode;

    public MenuSlideCallback(HudPanel2 panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public void invoke() {
        this.panel.shown = this.mode == 0;
    }
}
