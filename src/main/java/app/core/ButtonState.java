/*
 * Defines three button states, up, down and hold, each with a byte code and a numeric id, plus a
 * map from code to state that is filled at class load. fromCode resolves a code through that map
 * and returns UP for codes not in it; toString picks a message resource by the state's id and
 * falls back to the default object text when that message is missing.
 */
package app.core;

public final class ButtonState {

    public static final ButtonState UP = new ButtonState((byte) 0, 0);
    public static final ButtonState DOWN = new ButtonState((byte) 1, 1);
    public static final ButtonState HOLD = new ButtonState((byte) 2, 2);

    public static final ButtonState[] VALUES = new ButtonState[]{UP, DOWN, HOLD};

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();

    public final byte code;
    public final int stateId;

    static {
        // Static initializers run in textual order, so UP, DOWN, HOLD, VALUES and BY_CODE already
        // exist when this loop fills the map.
        for (ButtonState entry : VALUES.clone()) {
            byte code = entry.code;
            BY_CODE.put(code, entry);
        }
    }

    public ButtonState(byte code, int id) {
        this.stateId = id;
        this.code = code;
    }

    public static ButtonState fromCode(byte code) {
        ByteObjectMap lookupMap = BY_CODE;
        if (lookupMap.containsKey(code)) {
            return (ButtonState)lookupMap.remove(code);
        } else {
            return UP;
        }
    }

    @Override
    public final String toString() {
        int resourceId;
        // A mapped value of 2 gives resource 511 and 3 gives 512; any other value gives 510.
        switch (ButtonStateSwitchMap.ORDINAL_MAP[this.stateId]) {
            case 2:
                resourceId = 511;
                break;
            case 3:
                resourceId = 512;
                break;
            default:
                resourceId = 510;
                break;
        }

        Strings2 strings = Strings2.instance;
        if (strings.hasMessage(resourceId)) {
            return Strings2.get(resourceId);
        } else {
            return super.toString();
        }
    }
}
