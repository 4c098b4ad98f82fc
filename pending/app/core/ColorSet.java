package app.core;

import com.badlogic.gdx.graphics.Color;

public class ColorSet {
    public static Object forCode(byte arg0) {
        return null;
    }

    public Color primary;

    public static ColorSet DEFAULT;

    public Color secondary;

    public static ItemDef values;

    public int bit;

    public static ColorSet[] COLORS;

    public Color color;

    public static ColorSet[] CYCLE;

    public byte index;

    public static ColorSet of(byte arg0) {
        return null;
    }

    public Color shade;

    public static ColorSet[] PALETTE;

    public byte value;

    public static ColorSet fromKind(byte arg0) {
        return null;
    }

    public Object tint;
}
