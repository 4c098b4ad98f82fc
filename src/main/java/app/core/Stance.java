package app.core;

import java.util.HashMap;

/**
 * The terrain state a map piece or unit stands in, looked up by the code the map data stores; a
 * code is the constant's position.
 */
public enum Stance {
    DEFAULT,
    IDLE,
    ATTACKING;

    public static final Codes BY_CODE = new Codes();

    /** The stances by code. */
    public static final class Codes {
        private final HashMap<Integer, Stance> byCode = new HashMap<>();

        Codes() {
            Stance[] values = Stance.values();
            for (int i = 0; i < values.length; i++) {
                this.byCode.put(i, values[i]);
            }
        }

        /** Unknown codes give DEFAULT. */
        public Object byCode(int code) {
            Stance stance = this.byCode.get(code);
            return stance != null ? stance : DEFAULT;
        }
    }
}
