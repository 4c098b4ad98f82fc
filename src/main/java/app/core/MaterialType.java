package app.core;

/**
 * The kind of dialog or menu a server command opens (text modes such as AUTO_TEXT, the grid
 * menu, the numbered kinds). value and index are the constant's ordinal, the slot the switch
 * tables (ElementIndex, MaterialTypeSwitchMap) keep for it.
 */
public enum MaterialType {
    KIND_MINUS_2,
    KIND_MINUS_1,
    DEFAULT_KIND,
    AUTO_ONLY,
    AUTO_TEXT,
    LOCKED_TEXT,
    INSTANT_TEXT,
    GRID,
    KIND_ALTERNATE,
    KIND_5,
    KIND_9,
    KIND_10,
    KIND_11,
    KIND_12,
    KIND_13,
    KIND_14,
    KIND_15,
    KIND_16,
    KIND_17,
    KIND_18,
    KIND_19,
    KIND_20,
    KIND_21,
    KIND_22,
    KIND_23,
    KIND_24,
    KIND_25,
    KIND_26,
    KIND_28,
    KIND_29,
    KIND_30,
    KIND_31,
    KIND_32,
    KIND_35,
    KIND_36,
    KIND_39,
    KIND_40,
    KIND_41,
    KIND_42,
    KIND_43,
    KIND_44,
    KIND_45,
    KIND_46,
    KIND_48,
    KIND_49,
    KIND_50,
    KIND_47,
    KIND_54;

    public final int value = ordinal();
    public final int index = ordinal();
    /** Kinds 45 to 51 stay open when they finish (afterFinish runs) and keep empty text blocks. */
    public final boolean flagSoft = name().matches("KIND_(4[5-9]|5[01])");
    /** The two negative kinds send no answer to the server when they finish. */
    public final boolean flagSolid = name().startsWith("KIND_MINUS_");

    /**
     * The kinds by the byte code a server command carries, built from the names: KIND_n has code
     * n, KIND_MINUS_n code -n. The named kinds have no code shown, so they are not in it.
     */
    private static final java.util.Map<Byte, MaterialType> BY_CODE = new java.util.HashMap<>();

    static {
        for (MaterialType type : values()) {
            String name = type.name();
            if (name.startsWith("KIND_MINUS_")) {
                BY_CODE.put((byte) -Integer.parseInt(name.substring(11)), type);
            } else if (name.matches("KIND_\\d+")) {
                BY_CODE.put((byte) Integer.parseInt(name.substring(5)), type);
            }
        }
    }

    /** The kind with byte code code; null where no kind has it. */
    public static MaterialType fromCode(byte code) {
        return BY_CODE.get(code);
    }
}
