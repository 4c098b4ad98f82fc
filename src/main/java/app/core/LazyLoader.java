/*
 * Supplies a bitmap on demand from two archive entries. The entry at firstIndex is decoded as a
 * palette, and the entry at secondIndex is decoded as an image and turned into a texture with that
 * palette. Nothing is decoded until createPixmap runs, and each call builds new decoders.
 */
package app.core;

public final class LazyLoader implements BitmapSource {
   public final int mode;
   public final Archive source;
   public final int firstIndex;
   public final int secondIndex;

   @Override
   public final Bitmap2 createPixmap() {
      int kind = this.mode;
      int imageIndex = this.secondIndex;
      Archive entries = this.source;
      int paletteIndex = this.firstIndex;
      // Both branches do the same work, so mode has no effect on the result.
      switch(kind) {
      case 0:
         PaletteDecoder palette = new PaletteDecoder(entries.getEntry(paletteIndex));
         return (new ImageDecoder(entries.getEntry(imageIndex), false)).toTexture(palette);
      default:
         PaletteDecoder fallbackPalette = new PaletteDecoder(entries.getEntry(paletteIndex));
         return (new ImageDecoder(entries.getEntry(imageIndex), false)).toTexture(fallbackPalette);
      }
   }

   public LazyLoader(Archive archive, int firstIndex, int secondIndex, int mode) {
      this.mode = mode;
      this.source = archive;
      this.firstIndex = firstIndex;
      this.secondIndex = secondIndex;
   }
}
