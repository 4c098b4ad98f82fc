package app.core;

/**
 * How a dex slot's entry is reached, which picks the slot's icon and label (DexSlotButton
 * switches on the ordinal). The label's text id is labelIndex plus 2550. Pairs that differ only
 * by day/night or gender sit side by side; the code names only the kinds it tests by identity,
 * the rest go by their position (6 and 8 read the slot index as an item id: a trade with an
 * item, and an item used).
 */
public enum SlotKind {
    NONE,
    KIND_1,
    HAPPINESS_DAY,
    HAPPINESS_NIGHT,
    KIND_4,
    KIND_5,
    TRADE_WITH_ITEM,
    KIND_7,
    ITEM,
    KIND_9,
    KIND_10,
    KIND_11,
    KIND_12,
    KIND_13,
    KIND_14,
    KIND_15,
    KIND_16,
    ITEM_MALE,
    ITEM_FEMALE,
    LEVEL_ITEM_DAY,
    LEVEL_ITEM_NIGHT,
    KIND_21,
    KIND_22,
    LEVEL_MALE,
    LEVEL_FEMALE,
    KIND_25,
    KIND_26,
    KIND_27;

    public final int labelIndex = ordinal();
}
