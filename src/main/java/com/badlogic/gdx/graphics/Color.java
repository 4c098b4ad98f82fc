/*
 * Stores a colour as four public floats. The float constructor, set with four floats and the
 * arithmetic methods all clamp to 0..1, while set(Color) copies its values unchecked. The int
 * constructor unpacks RGBA8888 with red in the top byte, whereas toIntBits and toFloatBits pack
 * ABGR with red in the low byte. equals and hashCode compare that ABGR int. The static constants
 * are ordinary mutable objects, so calling set or mul on one changes it for every user; cpy gives
 * a private copy to change.
 */
package com.badlogic.gdx.graphics;

/**
 * An RGBA colour with float components in 0..1; packs to RGBA8888 ints and to the float bits the
 * sprite batches take.
 */
public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color CLEAR = new Color(0, 0, 0, 0);
    public static final Color TRANSPARENT = CLEAR;
    public static final Color RED = new Color(1, 0, 0, 1);
    public static final Color GREEN = new Color(0, 1, 0, 1);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color YELLOW = new Color(1, 1, 0, 1);
    public static final Color CYAN = new Color(0, 1, 1, 1);
    public static final Color MAGENTA = new Color(1, 0, 1, 1);
    public static final Color ORANGE = new Color(0xffa500ff);
    public static final Color GOLD = new Color(0xffd700ff);
    public static final Color PURPLE = new Color(0xa020f0ff);
    /**
     * Static fields initialise top to bottom, so WHITE already exists when this runs.
     */
    public static final float WHITE_FLOAT_BITS = WHITE.toFloatBits();

    public float r, g, b, a;

    public Color() {
    }

    public Color(int rgba8888) {
        set(rgba8888);
    }

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        clamp();
    }

    public Color(Color color) {
        set(color);
    }

    public Color set(Color color) {
        this.r = color.r;
        this.g = color.g;
        this.b = color.b;
        this.a = color.a;
        return this;
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return clamp();
    }

    /** Sets the components from an RGBA8888 int. */
    public Color set(int rgba) {
        // The unsigned shift keeps the top byte positive: 0xff000000 >>> 24 is 255, which makes r
        // 1.
        this.r = ((rgba & 0xff000000) >>> 24) / 255f;
        this.g = ((rgba & 0x00ff0000) >>> 16) / 255f;
        this.b = ((rgba & 0x0000ff00) >>> 8) / 255f;
        this.a = (rgba & 0x000000ff) / 255f;
        return this;
    }

    /** Keeps every component within 0..1. */
    public Color clamp() {
        r = Math.max(0f, Math.min(1f, r));
        g = Math.max(0f, Math.min(1f, g));
        b = Math.max(0f, Math.min(1f, b));
        a = Math.max(0f, Math.min(1f, a));
        return this;
    }

    public Color add(float r, float g, float b, float a) {
        this.r += r;
        this.g += g;
        this.b += b;
        this.a += a;
        return clamp();
    }

    public Color mul(Color color) {
        this.r *= color.r;
        this.g *= color.g;
        this.b *= color.b;
        this.a *= color.a;
        return clamp();
    }

    /** Scales all four components by value. */
    public Color mul(float value) {
        return this.mul(value, value, value, value);
    }

    public Color mul(float r, float g, float b, float a) {
        this.r *= r;
        this.g *= g;
        this.b *= b;
        this.a *= a;
        return clamp();
    }

    public Color lerp(Color target, float t) {
        // Each component moves a fraction t of the way toward target; for example, r 0.2 toward
        // 1.0 at t 0.5 becomes 0.6, and clamp bounds any t outside 0..1.
        this.r += t * (target.r - this.r);
        this.g += t * (target.g - this.g);
        this.b += t * (target.b - this.b);
        this.a += t * (target.a - this.a);
        return clamp();
    }

    public Color cpy() {
        return new Color(this);
    }

    /** Packs as ABGR into a float, the form vertex colours take. */
    public float toFloatBits() {
        int color = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | ((int) (255 * r));
        // Clearing bit 24 keeps the float's exponent from being all ones, so the result is never
        // NaN or infinity; opaque white's 0xffffffff becomes 0xfeffffff, and its alpha reads back
        // as 254/255.
        return Float.intBitsToFloat(color & 0xfeffffff);
    }

    /** Sets color from a float packed as toFloatBits packs it, and returns it. */
    public static Color abgr8888ToColor(Color color, float value) {
        int c = Float.floatToRawIntBits(value);
        // The raw bits return the packed pattern unchanged, so each byte divided by 255 restores
        // its component.
        color.a = ((c & 0xff000000) >>> 24) / 255f;
        color.b = ((c & 0x00ff0000) >>> 16) / 255f;
        color.g = ((c & 0x0000ff00) >>> 8) / 255f;
        color.r = (c & 0x000000ff) / 255f;
        return color;
    }

    public int toIntBits() {
        // This uses the ABGR layout without the alpha mask, and each component must lie in 0..1,
        // as clamp keeps it; a larger value written straight to a field would spill into the next
        // byte.
        return ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | ((int) (255 * r));
    }

    public static int rgba8888(float r, float g, float b, float a) {
        // The order here is RGBA with red in the top byte, the reverse of toIntBits; for example,
        // (1,0,0,1) gives 0xff0000ff.
        return ((int) (r * 255) << 24) | ((int) (g * 255) << 16) | ((int) (b * 255) << 8) | (int) (a * 255);
    }

    public static int rgba8888(Color color) {
        return rgba8888(color.r, color.g, color.b, color.a);
    }

    /** Parses RRGGBB or RRGGBBAA, with or without a leading '#'. */
    public static Color valueOf(String hex) {
        // An empty string throws from charAt, and fewer than six digits throw from substring. Any
        // length other than eight takes alpha 255, so a seventh digit is ignored.
        hex = hex.charAt(0) == '#' ? hex.substring(1) : hex;
        int r = Integer.parseInt(hex.substring(0, 2), 16);
        int g = Integer.parseInt(hex.substring(2, 4), 16);
        int b = Integer.parseInt(hex.substring(4, 6), 16);
        int a = hex.length() != 8 ? 255 : Integer.parseInt(hex.substring(6, 8), 16);
        return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Color)) {
            return false;
        }
        // Components that truncate to the same byte compare equal, and hashCode uses the same int
        // so the two stay consistent.
        return toIntBits() == ((Color) o).toIntBits();
    }

    @Override
    public int hashCode() {
        return toIntBits();
    }

    @Override
    public String toString() {
        String value = Integer.toHexString(rgba8888(r, g, b, a));
        // toHexString drops leading zeros, so a colour with red 0 comes out short: 0x00ff00ff
        // prints as ff00ff, and the padding restores 00ff00ff.
        while (value.length() < 8) {
            value = "0" + value;
        }
        return value;
    }
}
