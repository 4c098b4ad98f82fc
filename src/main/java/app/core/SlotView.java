package app.core;

/**
 * One of the rental window's team slots (RentalWindow.slotViews): a 46x46 button that shows the
 * icon of the species placed in it (setSpecies) and its tooltip.
 */
public class SlotView extends ResizableButton {
    /** The species icon, the button's sprite. */
    public final AnimatedSprite icon;

    /** What the slot shows, when set. */
    public ElementBase element;

    /** The window the slot belongs to and its place in it. */
    public final RentalWindow window;
    public final byte index;

    public SlotView() {
        this(null, (byte) 0);
    }

    public SlotView(RentalWindow window, byte index) {
        super("", 46, 46);
        this.window = window;
        this.index = index;
        this.icon = this.sizer;
        setName("rental-slot");
    }

    /** Shows the icon of the species given, as the dex buttons do. */
    public void setSpecies(short speciesId) {
        this.icon.setAtlasFrames(IconFactory.INSTANCE.getTiles((byte) 0, speciesId, false, false)[0]);
    }

    public void setTooltip(String text) {
        setTooltip((Object) text);
    }
}
