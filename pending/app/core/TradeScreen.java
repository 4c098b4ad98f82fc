package app.core;

public class TradeScreen extends Widget {
    public static ColorValue SLOT_MASK_SELF;

    public Widget dialog;

    public BoxSlotWidget[][] boxSlots;

    public SlotPair3 tradeState;

    public Object labelCache;
}
