package app.core;

public final class SessionSync extends Message2 {
    public SettingsHost tile;
    public NibblePair sessionState;
    public boolean isClient;

    @Override
    public final void readFields() {
        // Three bytes are read in order: the state, a tile flag (0 selects SettingsHost.INSTANCE,
        // anything else null) and the client flag (only 1 is true).
        this.sessionState = NibblePair.fromByte(buffer.get());
        this.tile = buffer.get() == 0 ? SettingsHost.INSTANCE : null;
        this.isClient = buffer.get() == 1;
    }

    @Override
    public final void apply() {
        // Ignored when no controller is active. Non-client packets queue a Callback7. Client
        // packets require the INSTANCE tile and throw otherwise, then show the backdrop, hide both
        // panels' controls and close the overlay.
        BattleContext session = App.activeController;

        if (session != null) {
            if (!this.isClient) {
                session.addAction(new Callback7(
                        this.sessionState, this.tile, 0));
            } else {
                SettingsHost hTile = this.tile;
                if (!(hTile == SettingsHost.INSTANCE)) {
                    throw new RuntimeException();
                }
                ActionContext ctx = App.gameLoop.battle.actionContext;
                ctx.showBackdrop();
                ctx.actionPanel.setControlsVisible(false);
                ctx.rightPanel.setControlsVisible(false);
                ctx.closeOverlay();
            }
        }
    }
}
