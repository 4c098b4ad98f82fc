package app.core;

/**
 * Something that can make a pixmap on demand, such as a decoder over a ROM or pack entry.
 */
public interface BitmapSource {
    Bitmap2 createPixmap();
}
