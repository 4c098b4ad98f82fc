/*
 * Runnable that performs one UI or network action chosen by the mode it was built with; target is
 * read only by mode 1 and by any mode other than 0, 1 and 2.
 */
package app.core;

public final class ModeTask implements Runnable {

    public final int mode;
    public final FrameSink target;

    public ModeTask(FrameSink view, int mode) {
        this.mode = mode;
        this.target = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                MainHud.instance.showError(false, null);
                return;
            case 1:
                var view = target;
                var instance = AppState.licenseState;
                var type = view.player;
                LazyItemList inventory = instance.pendingStates[type.code];
                // A missing or empty pending list for the player's code shows a message instead of
                // switching GameSession to mode 2.
                if (inventory == null || inventory.getItems().size() < 1) {
                    App.instance.showMessage(Strings2.get(270315));
                } else {
                    GameSession.mode = 2;
                }
                return;

            case 2:
                var session = AppState.licenseState;
                NoOpFrameHandler endTurnPacket = new NoOpFrameHandler();
                session.connection.sendPacket(endTurnPacket);
                MainHud.instance.showError(false, null);
                return;
            // Every mode other than 0, 1 and 2 sends a CardPickPacket carrying the token of
            // target's pending entry, then resets target.state to 0 and refreshes it.
            default:
                var instance3 = AppState.licenseState;
                var selectedCard = target.pendingEntry.source.token;
                ClientConnection2 connection = instance3.connection;
                CardPickPacket cardSwitchPacket = new CardPickPacket();
                cardSwitchPacket.target = selectedCard;
                connection.sendPacket(cardSwitchPacket);
                target.state = 0;
                target.refresh();
                return;
        }
    }
}
