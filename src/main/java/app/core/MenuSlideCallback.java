package app.core;

/**
 * Runs when the HUD menu's slide finishes (GameMenuPanel.setMenuVisible): mode 0 after it slid in,
 * 1 after it slid out. It records the menu's new shown state, which the next toggle tests. Slid
 * in, the menu's contents (its close and settings buttons and its entries, made hidden) show and
 * the strip it came from, now off the screen, is put away (sliding out puts it back); then the
 * menu is laid out where it now stands.
 */
public final class MenuSlideCallback implements Action2 {
    public final GameMenuPanel panel;
    public final int mode;

    public MenuSlideCallback(GameMenuPanel panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public void invoke() {
        this.panel.shown = this.mode == 0;
        for (Widget content : this.panel.mainMenuTree.children) {
            content.setVisible(this.panel.shown);
        }
        if (this.panel.shown) {
            this.panel.parent.setActive(false);
        }
        this.panel.refreshLayout();
    }
}
