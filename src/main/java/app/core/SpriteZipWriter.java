/*
 * A ValueFilter that writes each TextureCache in a key's array into a zip as its own PNG entry.
 * Mode 0 writes under folder 3 and any other mode under folder 4, with names built from key and
 * index. For example, key 12 with index 1 in mode 0 becomes sprites/overworldsprites/3/12-1.png.
 */
package app.core;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SpriteZipWriter implements ValueFilter {
   public final int mode;
   public final ZipOutputStream zip;

   public SpriteZipWriter(ZipOutputStream zip, int mode) {
      this.mode = mode;
      this.zip = zip;
   }

   @Override
   public boolean accept(short key, Object value) {
      int mode = this.mode;
      boolean result = false;
      ZipOutputStream out = this.zip;
      switch (mode) {
         case 0:
            TextureCache[] caches = (TextureCache[])value;
            // An empty array writes nothing and still returns true.
            if (caches.length < 1) {
               break;
            }

            for (int index = 0; index < caches.length; index++) {
               PartyState configManager = AppState.prefs;
               // Only dereferences prefs.sprites, throwing if it is null; nothing is read from it.
               configManager.sprites
                  .getClass();
               String path = "sprites/overworldsprites/3/" + key + "-" + index + ".png";
               ZipEntry entry = new ZipEntry(path);

               try {
                  out.putNextEntry(entry);
                  Bitmap2 pixmap = caches[index].loadPixmap();
                  try {
                     PixmapIo.writePng(new ZipEntryWriter(out), pixmap);
                  } finally {
                     // Each pixmap is released once its entry is written, or its write fails.
                     pixmap.dispose();
                  }
                  out.closeEntry();
               } catch (IOException e) {
                  e.printStackTrace();
                  return result;
               }
            }
            return true;
         default:
            // Same steps as mode 0, without the prefs lookup.
            caches = (TextureCache[])value;
            if (caches.length < 1) {
               break;
            }

            for (int index = 0; index < caches.length; index++) {
               String path = "sprites/overworldsprites/4/"
                  + key
                  + "-"
                  + index
                  + ".png";
               ZipEntry entry = new ZipEntry(path);

               try {
                  out.putNextEntry(entry);
                  Bitmap2 pixmap = caches[index].loadPixmap();
                  try {
                     PixmapIo.writePng(new ZipEntryWriter(out), pixmap);
                  } finally {
                     pixmap.dispose();
                  }
                  out.closeEntry();
               } catch (IOException e) {
                  e.printStackTrace();
                  return result;
               }
            }
      }

      return true;
   }
}
