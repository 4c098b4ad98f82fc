/*
 * Immutable holder for an image's Uri, width, height, crop flag and rotation. The constructor
 * rejects a null uri through getClass, which throws NullPointerException.
 */
package app.core;

import android.net.Uri;

public final class ImageSource {
    public final Uri uri;
    public final int width;
    public final int height;
    public final boolean isCropped;
    public final int rotationDegrees;

    public ImageSource(Uri uri, int width, int height, boolean isCropped, int rotationDegrees) {
        uri.getClass();
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.isCropped = isCropped;
        this.rotationDegrees = rotationDegrees;
    }
}
