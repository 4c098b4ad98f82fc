/*
 * Builds a Bitmap2 for one object from an Archive, with the entry layout depending on kind. A
 * frame entry and a palette entry are decoded and then rendered through a Renderer built on a
 * further entry. Three indices are handled differently: their image is copied onto a fresh 80x80
 * bitmap instead.
 */
package app.core;

public final class SpriteLoader2 implements BitmapSource {
 public final int kind;
 public final Archive archive;
 public final int index;

 public SpriteLoader2(Archive s, int pos, int objectKind) {
  kind = objectKind;
  archive = s;
  index = pos;
 }

 @Override public final Bitmap2 createPixmap() {
  switch (kind) {
   case 0: {
    // Kinds 0 and 1 use five entries per index, so index 3 reads entries 15, 16 and 17.
    int base = index * 5;
    PaletteDecoder palette = new PaletteDecoder(archive.getEntry(base + 1));
    ImageDecoder frame = new ImageDecoder(archive.getEntry(base), true);
    return new Renderer(archive.getEntry(base + 2), false).render(frame, palette, 0, 80, 80, 0);
   }
   case 1: {
    int base = index * 5;
    PaletteDecoder palette = new PaletteDecoder(archive.getEntry(base + 1));
    ImageDecoder frame = new ImageDecoder(archive.getEntry(base), true);
    return new Renderer(archive.getEntry(base + 2), false).render(frame, palette, 0, 80, 80, 0);
   }
   default: {
    // Other kinds use eight entries per index with the palette at offset 7, so index 2 reads its
    // palette from entry 23.
    int base = index * 8;
    PaletteDecoder palette = new PaletteDecoder(archive.getEntry(base + 7));
    Bitmap2 sprite;
    // Indices 37, 38 and 40 take their image from base+1 rather than base, and no Renderer is used
    // for them.
    if (index != 37 && index != 38 && index != 40) {
     ImageDecoder frame = new ImageDecoder(archive.getEntry(base), true);
     sprite = new Renderer(archive.getEntry(base + 2), false).render(frame, palette, 0, 80, 80, 0);
    } else {
     // these entries are copied onto an 80x80 canvas instead of being masked
     Bitmap2 decoded = new ImageDecoder(archive.getEntry(base + 1), true).toTexture(palette);
     sprite = new Bitmap2(80, 80, decoded.getFormat());
     sprite.pixmap.drawPixmap(decoded.pixmap, 0, 0, 0, 0, 80, 80);
     // The intermediate texture is disposed once its pixels have been copied into the new sprite.
     decoded.dispose();
    }
    return sprite;
   }
  }
 }
}
