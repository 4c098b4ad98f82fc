package app.core;

/**
 * The multi-use item dialog (items 1028 and 1029): the held item beside a target slot, filled
 * from a menu of the player's items or by a drop, and a use button that applies the one to the other.
 */
public final class UseItemDialog extends AbstractPanel implements DialogListener {
    /** The multi-use item the dialog was opened for. */
    public ItemEntry currentEntry;
    public TimeSpan targetKey;
    public Background content;
    public Button3 useButton;
    public Button3 cancelButton;
    /** The target slot; the item menu opens on it. */
    public UseItemSlot slotWidget;
    /** The item menu opened from the target slot, closed again once a target is chosen. */
    public KeyboardMenuManager menuManager;
}
