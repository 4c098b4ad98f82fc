/*
 * Saves bitmaps as PNG files and loads bitmaps from a zlib-compressed format that holds the width,
 * height, a pixel format code and the raw pixel bytes. Both methods wrap I/O failures in
 * GdxRuntimeException and close their streams in finally blocks.
 */
package app.core;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.InflaterInputStream;

public final class PixmapIo {
   public static void writePng(AssetKey file, Bitmap2 bitmap) {
      try {
         Gdx2DPixmap pixmap = bitmap.pixmap;
         // The initial buffer is sized at one and a half bytes per pixel, so 100 by 100 pixels
         // gives 15000.
         PngWriter writer = new PngWriter((int)(pixmap.width * pixmap.height * 1.5F));

         try {
            writer.bottomUp = false;
            // Minus one is Deflater's default compression level.
            writer.deflater.setLevel(-1);
            OutputStream output = file.write(false);

            try {
               writer.writePng(output, bitmap);
            } finally {
               StreamUtil.closeQuietly(output);
            }
         } finally {
            writer.dispose();
         }

      } catch (IOException e) {
         throw new GdxRuntimeException("Error writing PNG: " + file, e);
      }
   }

    public static Bitmap2 readPixmap(AssetKey file) {
        DataInputStream input = null;
        try {
            input = new DataInputStream(new InflaterInputStream(new BufferedInputStream(file.read())));
            int width = input.readInt();
            int height = input.readInt();
            PixelFormat format = PixelFormat.fromCode(input.readInt());
            Bitmap2 bitmap = new Bitmap2(width, height, format);
            ByteBuffer pixels = bitmap.getPixels();
            pixels.position(0);
            pixels.limit(pixels.capacity());
            // The read buffer is a shared static array, so copying is locked on it to stop
            // concurrent readers from overwriting each other's chunks.
            synchronized (GameDataKt.buffer) {
                int bytesRead;
                while ((bytesRead = input.read(GameDataKt.buffer)) > 0) {
                    pixels.put(GameDataKt.buffer, 0, bytesRead);
                }
            }
            // Rewinds the buffer so that callers read the pixels from the start.
            pixels.position(0);
            pixels.limit(pixels.capacity());

            return bitmap;
        } catch (Exception e) {
            throw new GdxRuntimeException("Couldn't read Pixmap from file '" + file + "'", e);
        } finally {
            StreamUtil.closeQuietly(input);
        }
    }
}
