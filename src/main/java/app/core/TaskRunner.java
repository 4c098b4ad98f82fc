/*
 * A Runnable that acts on a MultiSelection screen in one of two ways chosen by stage: stage 0
 * disables the title and ready controls, sends a one-byte packet, marks the local side's flag and
 * refreshes the slots. Any other stage sends the screen's gold amount as an offer, unless the
 * local side's flag is already set.
 */
package app.core;

public final class TaskRunner
implements Runnable {

    public final int stage;

    public final MultiSelection owner;

    public final SlotPair3 state;

    public TaskRunner(MultiSelection screen, SlotPair3 slots, int stage) {
        this.stage = stage;
        this.owner = screen;
        this.state = slots;
    }

    @Override
    public final void run() {
        MultiSelection screen;
        switch (this.stage) {
            case 0: {
                screen = this.owner;
                Button3 button3 = screen.titleLabel;
                button3.setEnabled(false);
                button3.setText2(Strings2.get(1955));
                GameSession instance = AppState.licenseState;
                ClientConnection2 clientConnection2 = instance.connection;
                ByteWriter packet = new ByteWriter((byte)1);
                clientConnection2.sendPacket(packet);
                SlotPair3 slots = this.state;
                int side = slots.side;
                // Setting this flag makes any later non-zero-stage run on the same slots skip the
                // gold offer.
                slots.sideFlagsA[side] = true;
                HideableNode readyButton = screen.readyButton;
                readyButton.setEnabled(false);
                readyButton.setActive(false);
                screen.refreshSlots();
                // Returning here keeps stage 0 from going on to the offer code below.
                return;
            }
            default: 
        }
        screen = this.owner;
        SlotPair3 slots = this.state;
        int side = slots.side;
        if (!slots.sideFlagsA[side]) {
            GameSession instance = AppState.licenseState;
            int gold = screen.goldSpinner.value;
            SlotPair3 trade = instance.dungeonInstance;
            // With no dungeonInstance, nothing is stored or sent.
            if (trade != null) {
                // The local amount is stored only while the trade is visible, but the offer is sent either way.
                if (trade.visible) {
                    trade.counts[trade.side] = gold;
                    trade.dirty = true;
                }
                ClientConnection2 connection = instance.connection;
                GoldOfferMessage offer = new GoldOfferMessage();
                offer.value = gold;
                connection.sendPacket(offer);
            }
        }
    }
}
