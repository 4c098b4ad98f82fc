package app.core;

public class SlotView {
    public void setTooltip(String arg0) {
    }

    public AnimatedSprite icon;

    public ElementBase element;

    public SlotView() {
    }

    public SlotView(RentalWindow arg0, byte arg1) {
    }
}
