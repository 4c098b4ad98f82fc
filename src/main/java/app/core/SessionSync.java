package app.core;

public final class SessionSync extends Message2 {
    public SingletonHolder tile;
    public NibblePair sessionState;
    public boolean isClient;

    @Override
    public final void readFields() {
        // Three bytes are read in order: the state, a tile flag (0 selects SingletonHolder.INSTANCE,
        // anything else null) and the client flag (only 1 is true).
        this.sessionState = NibblePair.fromByte(buffer.get());
        this.tile = buffer.get() == 0 ? SingletonHolder.INSTANCE : null;
        this.isClient = buffer.get() == 1;
    }

    @Override
    public final void apply() {
        // Ignored when no controller is active. Non-client packets queue an ActionTask21. Client
        // packets require the INSTANCE tile and throw otherwise, then show the backdrop, hide both
        // panels' controls and close the overlay.
        TileGameState session = AppState.activeController;

        if (session != null) {
            if (!this.isClient) {
                session.addAction(new ActionTask21(
                        this.sessionState, this.tile, 0));
            } else {
                SingletonHolder hTile = this.tile;
                if (!(hTile == SingletonHolder.INSTANCE)) {
                    throw new RuntimeException();
                }
                BattleScreen2 ctx = Scene.currentContext().battleScreen;
                ctx.showBackdrop();
                ctx.actionPanel.setActive(false);
                ctx.rightPanel.setActive(false);
                ctx.closeOverlay();
            }
        }
    }
}
