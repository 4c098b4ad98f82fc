package app.core;

/**
 * An action on one party or box slot, chosen by kind: 1 brings the slot's icons up to date once
 * the slot is built; 2 selects the open PC box's creatures with the slot (select all, as the
 * creature menu's DispatchTask20 2); 3 sends the slot's monster to the first free slot of the open party screen's
 * box.
 */
public final class PermAction implements Runnable {
    public final Unit2 slot;
    public final int kind;

    public PermAction(Unit2 slot, int kind) {
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.slot.updateButtons();
                return;
            case 2:
                new DispatchTask20(this.slot, 2, MainHud.instance.partyWindow).run();
                return;
            case 3: {
                PartyScreen partyScreen = MainHud.instance.partyWindow;
                if (partyScreen == null) {
                    return;
                }
                MonsterSlot emptySlot = PartyScreen.findEmptySlot(partyScreen.currentSlot(), 0);
                if (emptySlot != null) {
                    emptySlot.tryDropOn(this.slot);
                }
                return;
            }
            default:
                throw new UnsupportedOperationException("PermAction kind " + this.kind);
        }
    }
}
