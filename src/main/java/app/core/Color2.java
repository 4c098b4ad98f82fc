/*
 * Stores an RGB colour with alpha packed into one ARGB int, with alpha in bits 24-31 followed by
 * red, green and blue. The constructors reject any channel outside 0..255. Equality and hashing
 * use the packed value, and toColor converts it to libGDX's RGBA packing.
 */
package app.core;

public final class Color2 {
    /** Dark gray, 64 in each channel. */
    public static final Color2 DARKGRAY = new Color2(64, 64, 64);

    public final int argb;
    
    public Color2(int r, int g, int b) {
        // An omitted alpha defaults to 255, fully opaque.
        this(r, g, b, 255);
    }
    
    public Color2(int r, int g, int b, int alpha) {
        // Packing happens before validation; for example (64, 64, 64, 255) gives 0xFF404040.
        this.argb = (alpha & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
        String arg = "";
        boolean invalid = false;
        if(alpha < 0 || alpha > 255) {
            arg = arg + " Alpha";
            invalid = true;
        }

        if(r < 0 || r > 255) {
            arg = arg + " Red";
            invalid = true;
        }

        if(g < 0 || g > 255) {
            arg = arg + " Green";
            invalid = true;
        }

        if(b < 0 || b > 255) {
            arg = arg + " Blue";
            invalid = true;
        }
        
        // Every out-of-range channel is named, so r = -1 with b = 300 gives "Color parameter
        // outside of expected range: Red Blue".
        if(invalid) {
            throw new IllegalArgumentException("Color parameter outside of expected range:" + arg);
        }
    }

    public final int getGreen() {
        return argb >> 8 & 255;
    }

    /** The same colour as a libGDX colour (which packs it as RGBA). */
    public final com.badlogic.gdx.graphics.Color toColor() {
        // Rotates alpha from the top byte to the bottom byte, so 0xFF404040 becomes 0x404040FF.
        return new com.badlogic.gdx.graphics.Color(argb << 8 | argb >>> 24);
    }

    @Override
    public final boolean equals(Object rhs) {
        return rhs instanceof Color2 && ((Color2)rhs).argb == this.argb;
    }

    public final int getRed() {
        return argb >> 16 & 255;
    }

    @Override
    public final int hashCode() {
        return this.argb;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(Color2.class.getSimpleName()).append("[r=").append(getRed()).append(",g=")
                .append(getGreen()).append(",b=").append(argb & 255).append("]").toString();
    }
}
