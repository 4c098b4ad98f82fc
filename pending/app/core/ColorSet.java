package app.core;

import com.badlogic.gdx.graphics.Color;

public class ColorSet {
    public static Object forCode(byte arg0) {
        return null;
    }

    /** Every colour set in order; one list for all callers, filled only as the game's code fills it. */
    public static ColorSet[] VALUES = new ColorSet[0];

    public Color primary;

    public static ColorSet DEFAULT;

    public Color secondary;

    public byte bit;

    public Color color;

    public byte index;

    public static ColorSet of(byte arg0) {
        return null;
    }

    public Color shade;

    public byte value;

    public static ColorSet fromKind(byte arg0) {
        return null;
    }

    public Object tint;
}
