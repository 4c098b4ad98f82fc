package app.core;

/**
 * Fires half a second after a slot was pressed: a press not yet let go by then is a long press,
 * which picks the slot's monster up on the party screen.
 */
public final class TapTimerTask extends ScheduledTask2 {
    public final Unit2 slot;
    public final int kind;
    public final PartyScreen screen;

    public TapTimerTask(Unit2 slot, int kind, PartyScreen screen) {
        this.slot = slot;
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void run() {
        Unit2 slot = this.slot;
        // lastTapTime is cleared when the press ends, so a cleared time means it was a tap.
        if (slot.lastTapTime == 0L || this.screen.selectedUnit != null) {
            return;
        }
        slot.lastTapTime = 0L;
        if (slot.getCell() != null) {
            this.screen.beginMultiSelect(slot, java.util.Collections.emptyList());
        }
    }
}
