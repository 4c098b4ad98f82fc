/*
 * Produces a bitmap for one indexed image by decoding a palette and image data from an archive and
 * drawing the tile through a Renderer. The variant, fixed by which constructor is used, chooses
 * the archive entries and how the bitmap is sized.
 */
package app.core;

public final class ImageRenderer implements BitmapSource {
   public final int index;

   public final Renderer drawer;

   public final Archive source;

   public final int variant;

   /**
    * Putting the index before the drawer sets variant 1. That variant takes the default branch of
    * createPixmap.
    */
   public ImageRenderer(Archive archive, int index, Renderer drawer) {
      this.variant = 1;
      this.source = archive;
      this.drawer = drawer;
      this.index = index;
   }

   /**
    * Putting the drawer before the index sets variant 0. That variant sizes the bitmap to the
    * computed bounds.
    */
   public ImageRenderer(Archive archive, Renderer drawer, int index) {
      this.variant = 0;
      this.source = archive;
      this.index = index;
      this.drawer = drawer;
   }

   @Override
   public Bitmap2 createPixmap() {
      var archive = this.source;
      switch (this.variant) {
         case 0: {
            // Variant 0 reads the palette from entry 2 and the image from entry 7. It then creates
            // a bitmap exactly as large as computeBounds reports for the index.
            PaletteDecoder palette = new PaletteDecoder(archive.getEntry(2));
            ImageDecoder decoder = new ImageDecoder(archive.getEntry(7), false);
            Vector2 size = new Vector2();
            Vector2 offset = new Vector2();
            this.drawer.computeBounds(this.index, size, offset);
            Bitmap2 bitmap = new Bitmap2((int)size.x, (int)size.y, PixelFormat.RGBA8888);
            this.drawer.renderTile(this.index, decoder, palette, bitmap, offset, null);
            this.drawer.finishFrame();
            return bitmap;
         }
         default: {
            // The other variant uses entries 14 and 33 and the same sequence of computeBounds,
            // renderTile and finishFrame.
            PaletteDecoder palette = new PaletteDecoder(archive.getEntry(14));
            ImageDecoder decoder = new ImageDecoder(archive.getEntry(33), false);
            // Indices 2 and 3 use the palette with rows 2 and 3 swapped.
            if (this.index == 2 || this.index == 3) {
               Color2[][] rows = palette.pixels;
               Color2[] row2 = rows[2];
               Color2[] row3 = rows[3];
               rows[3] = row2;
               rows[2] = row3;
            }

            Vector2 size = new Vector2();
            Vector2 offset = new Vector2();
            this.drawer.computeBounds(this.index, size, offset);
            // Indices above 3 are drawn 24 units higher. For example, an offset y of 30 becomes 6.
            if (this.index > 3) {
               offset.y -= 24.0F;
            }

            // The bitmap is always 40 by 40 here. The size computed above does not set its
            // dimensions.
            Bitmap2 bitmap = new Bitmap2(40, 40, PixelFormat.RGBA8888);
            this.drawer.renderTile(this.index, decoder, palette, bitmap, offset, null);
            this.drawer.finishFrame();
            return bitmap;
         }
      }
   }
}
