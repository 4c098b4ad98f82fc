/*
 * Lazily built texture region inside a TextureCache atlas: obtainRegion creates and caches a
 * Frame2 for the rectangle, registering with the atlas and a global set, and onUpdate, also run by
 * finalize, drops the frame and undoes both registrations so the next call rebuilds it.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.util.HashSet;

public final class TextureCacheRegion extends ListenerHost {
   public static final TextureCacheRegion EMPTY = TextureCache.EMPTY.newRegion();
   public Frame2 region;
   public final TextureCache atlas;
   public final int x;
   public final int y;
   public int width;
   public int height;

   public TextureCacheRegion(TextureCache atlas, int x, int y, int width, int height) {
      this.atlas = atlas;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public final Frame2 obtainRegion() {
      // The timestamp is refreshed on every call, cached or not.
      this.timestamp = Clock2.now;
      Frame2 region = this.region;
      if (region != null) {
         return region;
      }

      HashSet seenKeys = GlobalRegistry.seenKeys;
      synchronized (seenKeys) {
         seenKeys.add(this);
      }

      TextureCache atlas = this.atlas;
      atlas.addListener(this);
      Texture texture = atlas.getTexture();
      // Negative sizes mean the full texture size
      if (this.width < 0) {
         this.width = texture.getWidth();
      }

      if (this.height < 0) {
         this.height = texture.getHeight();
      }

      // Resolved sizes replace the negative ones for good, e.g. width -1 on a 512-wide texture
      // stays 512 after later rebuilds.
      return this.region = new Frame2(texture, this.x, this.y, this.width, this.height);
   }

   @Override
   public final void onUpdate() {
      this.region = null;
      long now = Clock2.now;
      ListenerHost atlas = this.atlas;
      atlas.timestamp = now;
      atlas.removeListener(this);
      HashSet seenKeys = GlobalRegistry.seenKeys;
      synchronized (seenKeys) {
         seenKeys.remove(this);
      }
   }

   /**
    * Copies the rectangle at x, y into a new pixmap at its origin; the atlas pixmap is loaded per
    * call and disposed after the copy, and the caller owns the result.
    */
   public final Bitmap2 cropToPixmap() {
      Bitmap2 source = this.atlas.loadPixmap();
      int x = this.x;
      int y = this.y;
      int width = this.width;
      int height = this.height;
      Bitmap2 cropped = new Bitmap2(width, height, source.getFormat());
      cropped.pixmap.drawPixmap(source.pixmap, x, y, 0, 0, width, height);
      source.dispose();
      return cropped;
   }

   public final int getHeight() {
      return this.height;
   }

   /**
    * Garbage collection runs the same cleanup as onUpdate before the parent's finalize.
    */
   @Override
   public final void finalize() throws Throwable {
      this.onUpdate();
      super.finalize();
   }

   public final int getWidth() {
      return this.width;
   }
}
