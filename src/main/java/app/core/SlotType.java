package app.core;

/**
 * Where a creature slot takes its creatures from; the mail's slots take them from the party.
 * SlotIndexTable switches over the ordinals.
 */
public final class SlotType {
    public static final SlotType PARTY = new SlotType(0);
    public static final SlotType[] VALUES = {PARTY, new SlotType(1), new SlotType(2)};

    public final int ordinal;

    public SlotType(int ordinal) {
        this.ordinal = ordinal;
    }
}
