package app.core;

/**
 * The data a texture is made from: either a pixmap it hands over (consumePixmap, and whether the
 * texture must dispose of it afterwards) or custom data it uploads itself (uploadData).
 */
public interface Playable {
   int getWidth();

   void uploadData(int target);

   Bitmap2 consumePixmap();

   boolean isPrepared();

   void prepare();

   PixelFormat getFormat();

   TextureSource getType();

   boolean useMipMaps();

   boolean isManaged();

   int getHeight();

   boolean disposePixmap();
}
