package app.core;

/**
 * A dialog that sets one option per stat for a slot: options holds a control per stat, by the
 * stat's statIndex. SlotOptionsSubmitTask code 0 sends the chosen values for the slot and closes it; any
 * other code only closes it. Nothing opens one yet.
 */
public class SlotOptionsDialog extends Widget {
    /** What the options are set on. */
    public final BlockTransform target;
    /** The slot the options are for. */
    public final SlotInfo slot;
    /** One control per stat; each value is sent as a byte. */
    public final Scrollbar[] options;

    public SlotOptionsDialog(BlockTransform target, SlotInfo slot) {
        this.target = target;
        this.slot = slot;
        this.options = new Scrollbar[Callback5.VALUES.length];
        for (int i = 0; i < this.options.length; i++) {
            this.options[i] = new Scrollbar();
            addChild(this.options[i]);
        }
    }
}
