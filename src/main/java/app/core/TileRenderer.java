/*
 * Makes an RGBA8888 bitmap for one tile. It decodes palette entry 2 and an image entry from the
 * archive, asks the renderer for the tile's size and offset, draws the tile into the new bitmap
 * and finishes the frame. Mode 0 reads image entry 8; any other mode reads entry 27.
 */
package app.core;

public final class TileRenderer implements BitmapSource {
   public final int mode;
   public final Archive source;
   public final Renderer renderer;
   public final int index;

   public TileRenderer(Archive source, Renderer renderer, int index, int mode) {
      this.mode = mode;
      this.source = source;
      this.renderer = renderer;
      this.index = index;
   }

   @Override
   public Bitmap2 createPixmap() {
      int mode = this.mode;
      Renderer renderer = this.renderer;
      int tileIndex = this.index;
      Archive source = this.source;
      PaletteDecoder palette;
      ImageDecoder image;
      Vector2 tileSize;
      Vector2 tileOffset;
      Bitmap2 bitmap;
      switch(mode) {
      case 0:
         palette = new PaletteDecoder(source.getEntry(2));
         image = new ImageDecoder(source.getEntry(8), false);
         tileSize = new Vector2();
         tileOffset = new Vector2();
         renderer.computeBounds(tileIndex, tileSize, tileOffset);
         // In mode 0, tiles 9 to 13 replace the computed bounds with a fixed 48 by 48 bitmap and
         // an offset of 24,24.
         if (tileIndex >= 9 && tileIndex <= 13) {
            tileSize.x = 48.0F;
            tileSize.y = 48.0F;
            tileOffset.x = 24.0F;
            tileOffset.y = 24.0F;
         }

         // The float size is truncated to int, so a width of 31.7 gives a 31-pixel bitmap.
         bitmap = new Bitmap2((int)tileSize.x, (int)tileSize.y, PixelFormat.RGBA8888);
         this.renderer.renderTile(this.index, image, palette, bitmap, tileOffset, null);
         // finishFrame runs after each tile is drawn, in both branches, before the bitmap is
         // returned.
         renderer.finishFrame();
         return bitmap;
      default:
         palette = new PaletteDecoder(source.getEntry(2));
         image = new ImageDecoder(source.getEntry(27), false);
         tileSize = new Vector2();
         tileOffset = new Vector2();
         renderer.computeBounds(tileIndex, tileSize, tileOffset);
         bitmap = new Bitmap2((int)tileSize.x, (int)tileSize.y, PixelFormat.RGBA8888);
         this.renderer.renderTile(this.index, image, palette, bitmap, tileOffset, null);
         renderer.finishFrame();
         return bitmap;
      }
   }
}
