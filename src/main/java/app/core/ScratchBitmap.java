/*
 * A Bitmap2 whose dispose does nothing, with a shared 1x1 RGBA8888 instance and a shared
 * FileHandles(18) pool.
 */
package app.core;

public final class ScratchBitmap
extends Bitmap2 {

    public static final ScratchBitmap DEFAULT = new ScratchBitmap(1, 1, PixelFormat.RGBA8888);
    public static final FileHandles SHARED_POOL = new FileHandles(18);

    // Nothing to release.
    @Override
    public final void dispose() {
    }

    public ScratchBitmap(int width, int height, PixelFormat format) {
        super(width, height, format);
    }
}
