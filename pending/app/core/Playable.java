package app.core;

/**
 * Playback source with a seekable position, a frame count, a looping flag and a current bitmap.
 */
public interface Playable {
   int getPosition();

   void seek(int position);

   Bitmap2 getBitmap();

   boolean isPlaying();

   void play();

   PixelFormat getPixelFormat();

   TextureSource getTextureSource();

   boolean isLooping();

   boolean isReady();

   int getFrameCount();

   boolean isFinished();
}
