package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * An RGBA colour kept as four bytes, as the UI theme gives it. Values are unsigned: byte -1 is 255.
 */
public class ColorValue {
    public static final ColorValue BLACK = new ColorValue(0xFF000000);
    public static final ColorValue WHITE = new ColorValue(0xFFFFFFFF);
    public static final ColorValue DARKGRAY = new ColorValue(0xFF404040);
    public static final ColorValue LIGHTGREEN = new ColorValue(0xFF90EE90);
    public static final ColorValue TRANSPARENT = new ColorValue(0x00000000);
    public static final ColorValue TRANSPARENT_WHITE = new ColorValue(0x00FFFFFF);

    public byte r;
    public byte g;
    public byte b;
    public byte a;

    public ColorValue() {
        this(0);
    }

    /**
     * A colour from a packed ARGB value: alpha in the top byte, then red, green and blue.
     */
    public ColorValue(int argb) {
        this((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >> 24));
    }

    public ColorValue(byte r, byte g, byte b, byte a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /**
     * Reads "#RRGGBB" or "#AARRGGBB" (the "#" may be left out); null when the text is no colour.
     */
    public static ColorValue parse(String text) {
        if (text == null) {
            return null;
        }
        String hex = text.startsWith("#") ? text.substring(1) : text;
        try {
            if (hex.length() == 6) {
                return new ColorValue(0xFF000000 | Integer.parseInt(hex, 16));
            }
            if (hex.length() == 8) {
                return new ColorValue((int) Long.parseLong(hex, 16));
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    public float red() {
        return (r & 0xFF) / 255f;
    }

    public float green() {
        return (g & 0xFF) / 255f;
    }

    public float blue() {
        return (b & 0xFF) / 255f;
    }

    public float alpha() {
        return (a & 0xFF) / 255f;
    }

    /** The four components as factors from 0 to 1, in the order red, green, blue, alpha. */
    public float getFactorA() {
        return red();
    }

    public float getFactorB() {
        return green();
    }

    public float getFactorC() {
        return blue();
    }

    public float getFactorD() {
        return alpha();
    }

    /**
     * The component-wise product of the two colours.
     */
    public ColorValue multiply(ColorValue other) {
        return new ColorValue((byte) ((r & 0xFF) * (other.r & 0xFF) / 255), (byte) ((g & 0xFF) * (other.g & 0xFF) / 255),
                (byte) ((b & 0xFF) * (other.b & 0xFF) / 255), (byte) ((a & 0xFF) * (other.a & 0xFF) / 255));
    }

    /** The packed ARGB value. */
    public int toArgb() {
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /** The packed RGB value, without alpha. */
    public int toRgb() {
        return toArgb() & 0xFFFFFF;
    }

    public Color toColor() {
        return new Color(red(), green(), blue(), alpha());
    }

    /**
     * Writes red, green, blue and alpha into the array from the given index on.
     */
    public void copyTo(int offset, float[] out) {
        out[offset] = red();
        out[offset + 1] = green();
        out[offset + 2] = blue();
        out[offset + 3] = alpha();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorValue && ((ColorValue) other).toArgb() == toArgb();
    }

    @Override
    public int hashCode() {
        return toArgb();
    }
}
