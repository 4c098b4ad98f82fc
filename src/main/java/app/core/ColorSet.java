package app.core;

import com.badlogic.gdx.graphics.Color;

public class ColorSet {
    /** Every colour set in order; one list for all callers, filled only as the game's code fills it. */
    public static ColorSet[] VALUES = new ColorSet[0];

    public Color primary;

    public static ColorSet DEFAULT;

    public Color secondary;

    public byte bit;

    public Color2 color;

    public byte index;

    /** The colour set whose code (bit) is the given one, or null when VALUES holds none. */
    public static ColorSet of(byte code) {
        for (ColorSet set : VALUES) {
            if (set.bit == code) {
                return set;
            }
        }
        return null;
    }

    public Color shade;

    /** The set's colour packed as ARGB (alpha in the top byte), as ColorValue takes it. */
    public int argb() {
        return color.argb;
    }

    public byte value;

    public byte tint;

    /** The set's shown name; null until the game's data names it. */
    public String name;

    /** The set's shown name, or its code when it has none (an id with no text shows as its number). */
    public String displayName() {
        return name != null ? name : Byte.toString(bit);
    }
}
