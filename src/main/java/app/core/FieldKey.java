package app.core;

/**
 * The ways a unit learns skills; each has its own skill table in Unit3 (index) and a wire code
 * (the ordinal) that lookup resolves. Only MOVE_LEARNER_TOOLS is named by the code; it stands at
 * ordinal 4, the one UnitInfo sorts right after item sources.
 */
public enum FieldKey {
    KIND_0,
    KIND_1,
    KIND_2,
    KIND_3,
    MOVE_LEARNER_TOOLS,
    KIND_5,
    KIND_6;

    public static final FieldKey[] VALUES = values();

    public static final ByteObjectMap lookup = new ByteObjectMap();

    static {
        for (FieldKey key : VALUES) {
            lookup.put(key.code, key);
        }
    }

    public final int index;
    public final byte code;

    FieldKey() {
        this.index = ordinal();
        this.code = (byte) ordinal();
    }
}
