/*
 * Reads a settings byte and two int flags. When a controller is active, it either adds a
 * DeferredAction carrying the settings and forced, or, when inGame, shows the battle backdrop,
 * turns both panels off and closes the overlay.
 */
package app.core;

public final class GameLauncher extends Message2 {
    public NibblePair settings;
    public boolean inGame;
    public boolean forced;

    @Override
    public final void readFields() {
        // The read order is fixed: the byte first, then forced, then inGame; only an int of 1
        // reads as true.
        this.settings = NibblePair.fromByte(buffer.get());
        this.forced = this.readInt() == 1;
        this.inGame = this.readInt() == 1;
    }

    @Override
    public final void apply() {
        TileGameState controller = AppState.activeController;
        if (controller == null) {
            return;
        }

        if (!this.inGame) {
            controller.addAction(new DeferredAction(0, this.settings, this.forced));
            return;
        }

        BattleScreen2 screen = Scene.currentContext().battleScreen;
        screen.showBackdrop();
        screen.actionPanel.setActive(false);
        screen.rightPanel.setActive(false);
        screen.closeOverlay();
    }
}
