package app.core;

/** One frame of an AnimationSet, held as the bitmap it was decoded to. */
public final class DecodedFrame {
    public Bitmap2 bitmap;

    public Bitmap2 toBitmap() {
        return this.bitmap;
    }
}
