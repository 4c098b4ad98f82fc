package app.core;

/**
 * A panel whose slots report touches through an ActivityHolder; active is the slot being dragged.
 */
public abstract class PanelHost {
    public Unit2 active;

    /** A slot was touched or moved to cell (x, y). */
    public abstract void handleSlotTouch(Unit2 slot, int x, int y);

    /** A slot was let go at cell (x, y). */
    public abstract void handleSlotRelease(Unit2 slot, int x, int y, boolean cancelled);
}
