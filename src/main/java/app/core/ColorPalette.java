/*
 * Builds, once when the class loads, a shared map from each PokemonType in ALL_TYPES to the
 * ColorValue used for it. The static block walks the types, picks a color by the type's ordinal
 * through a switch, and stores the pair. Ordinals without a case keep ColorValue.WHITE. Some
 * colors come from a single int and others from four bytes, so both ColorValue constructors
 * appear.
 */
package app.core;

import java.util.AbstractMap;
import java.util.EnumMap;

public abstract class ColorPalette {
    /**
     * Keyed by PokemonType and filled only by the static block below. It is declared raw, so
     * values come back as Object and need a cast to ColorValue.
     */
    public static final EnumMap COLOR_MAP = new EnumMap(PokemonType.class);

    static {
        for (PokemonType type : PokemonType.ALL_TYPES) {

            // Color for this type; types without a case stay white
            ColorValue color = ColorValue.WHITE;

            // Matches on ordinal, not on enum constants, so reordering PokemonType's constants
            // changes which type gets which color. Ordinals 2, 8, 9 and anything above 17 reach
            // default and stay white.
            switch (type.ordinal()) {
                case 1:
                    color = new ColorValue(-554912);
                    break;
                case 4:
                    color = new ColorValue(-1398141);
                    break;
                case 5:
                    color = new ColorValue(-3884411);
                    break;
                case 6:
                    color = new ColorValue(-5516419);
                    break;
                case 7:
                    color = new ColorValue(-5659169);
                    break;
                case 10:
                    // Java bytes are signed, so (byte) -1 holds the bit pattern 0xFF.
                    color = new ColorValue((byte) -1, (byte) 126, (byte) 126, (byte) -1);
                    break;
                case 11:
                    color = new ColorValue((byte) 0, (byte) -52, (byte) -1, (byte) -1);
                    break;
                case 12:
                    color = new ColorValue((byte) 126, (byte) -1, (byte) -106, (byte) -1);
                    break;
                case 13:
                    color = new ColorValue((byte) -1, (byte) -12, (byte) 126, (byte) -1);
                    break;
                case 14:
                    color = new ColorValue(-5928280);
                    break;
                case 15:
                    color = new ColorValue((byte) -80, (byte) -66, (byte) -60, (byte) -1);
                    break;
                case 16:
                    color = new ColorValue(-10259268);
                    break;
                case 17:
                    color = new ColorValue(-12369050);
                    break;
                case 0:
                    color = new ColorValue((byte) -24, (byte) -49, (byte) -124, (byte) -1);
                    break;
                case 3:
                    color = new ColorValue((byte) -46, (byte) -119, (byte) -45, (byte) -1);
                    break;
                default:
                    break;
            }

            // Add the resulting color to the map of all type colors
            ((AbstractMap) COLOR_MAP).put((Object) type, (Object) color);
        }
    }
}
