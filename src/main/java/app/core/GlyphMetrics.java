/*
 * Mutable holder of measurements for one glyph: every field is a short except the byte flags.
 */
package app.core;

public final class GlyphMetrics {
   public short width;
   public short leftBearing;
   public short top;
   public short rightBearing;
   public short bottom;
   public byte flags;
   public short advance;
   public short ascent;
   public short descent;
}
