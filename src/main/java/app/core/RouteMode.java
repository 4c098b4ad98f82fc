package app.core;

import java.util.HashMap;

/**
 * The kind of place a map is (an outdoor route, inside a building, underground, underwater, a
 * secret base), looked up by the code the map data stores; a code is the constant's position.
 */
public enum RouteMode {
    ROUTE,
    INSIDE,
    UNDERGROUND,
    UNDERWATER,
    SECRET_BASE;

    public static final Codes BY_CODE = new Codes();

    /** Unknown codes give ROUTE. */
    public static RouteMode fromCode(byte code) {
        return BY_CODE.fromCode(code);
    }

    /** The modes by code. */
    public static final class Codes {
        private final HashMap<Integer, RouteMode> byCode = new HashMap<>();

        Codes() {
            RouteMode[] values = RouteMode.values();
            for (int i = 0; i < values.length; i++) {
                this.byCode.put(i, values[i]);
            }
        }

        public Object byCode(int code) {
            return this.fromCode(code);
        }

        public RouteMode fromCode(int code) {
            RouteMode mode = this.byCode.get(code);
            return mode != null ? mode : ROUTE;
        }
    }
}
