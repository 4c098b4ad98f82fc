package app.core;

/**
 * A dungeon slot event's kind, sent in bits 2 to 4 of SlotEventMessage's byte (its code is its
 * position). EnumOrdinalMap gives the first four their cases (the first two end the instance,
 * the third and fourth mark a slot); SPECIAL adds its own notice. The rest go by their place, up
 * to the seven EnumSwitchMaps2 maps.
 */
public enum EventKind {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    SPECIAL,
    KIND_5,
    KIND_6;

    public static final EventKind[] VALUES = values();
    /** The kinds by code. */
    public static final EnumRegistry BY_CODE = new EnumRegistry();

    /** The kind's code and position in VALUES. */
    public final byte index = (byte) ordinal();

    static {
        for (EventKind kind : VALUES) {
            BY_CODE.put(kind.index, kind);
        }
    }
}
