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
      int width = bitmap.getWidth();
      Gdx2DPixmap pixmap = bitmap.pixmap;
      backend.uploadTexture2D(target, 0, width, pixmap.width, pixmap.height, bitmap.getFormat(), bitmap.getType(), bitmap.getBuffer());
      ServiceRegistry2.secondaryTheme.enableLineSmoothing(target);
   }

   private PixmapUtils() {
   }
}
