/*
 * Base for segment sources tied to an AssetKey. The segment, level and native accessors all throw
 * unless a subclass overrides them, and isSpecial reports whether this instance is a
 * SpecialSegments.
 */
package app.core;

public abstract class SegmentSource {
   public final AssetKey owner;

   public SegmentSource(AssetKey owner) {
      this.owner = owner;
   }

   public TextureCacheRegion[] createSegments(byte first, byte second, TextureWrap wrapMode) {
      throw new UnsupportedOperationException("Not supported");
   }

   public int[] getLevels() {
      throw new UnsupportedOperationException("Not supported");
   }

   public TextureCacheRegion[] fetchSegments(TextureWrap wrapMode) {
      throw new UnsupportedOperationException("Not supported");
   }

   public Bitmap2 getNative() {
      throw new RuntimeException("Not Supported");
   }

   public boolean isSpecial() {
      return this instanceof SpecialSegments;
   }
}
