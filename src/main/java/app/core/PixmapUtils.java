package app.core;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

public final class PixmapUtils {
   /**
    * Uploads the bitmap's buffer to target with its format and type, then enables smoothing on the
    * same target. getClass fails fast when soundPool is null.
    */
   public static void drawPixmap(int target, Bitmap2 bitmap) {
      ServiceRegistry2.soundPool.getClass();
      Platform platform = Platform.Android;
      RenderBackend2 backend = ServiceRegistry2.primaryTheme;
      int internalFormat = bitmap.getGlInternalFormat();
      Gdx2DPixmap pixmap = bitmap.pixmap;
      backend.uploadTexture2D(target, 0, internalFormat, pixmap.width, pixmap.height, 0, bitmap.getGlFormat(), bitmap.getPixels());
      ServiceRegistry2.secondaryTheme.enableLineSmoothing(target);
   }

   /**
    * Copies source into target with its top-left corner at (x, y), mirrored left to right when
    * flipX is set and top to bottom when flipY is set. Pixels are copied as they are.
    */
   public static void drawFlipped(Bitmap2 source, Bitmap2 target, int x, int y, boolean flipX, boolean flipY) {
      int width = source.getWidth();
      int height = source.getHeight();
      for (int sy = 0; sy < height; sy++) {
         int ty = y + (flipY ? height - 1 - sy : sy);
         for (int sx = 0; sx < width; sx++) {
            int tx = x + (flipX ? width - 1 - sx : sx);
            target.setPixel(tx, ty, source.getPixel(sx, sy));
         }
      }
   }

   private PixmapUtils() {
   }
}
