/*
 * Keeps a texture that is built lazily from a BitmapSource, and can also record which pixmap rows
 * hold visible pixels. getTexture() returns the cached texture, or else loads a pixmap, builds the
 * texture with the stored wrap modes, adds this cache to GlobalRegistry.seenKeys and disposes the
 * pixmap. onUpdate() undoes this: it removes the cache from the registry and disposes the texture,
 * so the next getTexture() rebuilds it. Loading and fetching both refresh timestamp from
 * Clock2.now.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.HashSet;

public final class TextureCache extends ListenerHost {
    public Texture texture;

    public final BitmapSource source;
    /**
     * When set before a load, loadPixmap fills opaqueMask, and it does so only while the mask is
     * still null.
     */
    public boolean useMask = false;
    /**
     * These stay -1 until a pixmap has been loaded.
     */
    public int pixmapWidth = -1;
    public int pixmapHeight = -1;
    public BitSet opaqueMask = null;
    public TextureWrap wrapU;
    public TextureWrap wrapV;

    /** Guards the shared caches' setup; touching it initialises the class first. */
    public static final Object LOCK = new Object();

    /**
     * The static block makes this instance its own listener, and builds a second cache over
     * another source in the same way.
     */
    public static final TextureCache EMPTY = new TextureCache(new IndexBitmapSource(17));

    static {
        EMPTY.addListener(EMPTY);
        ListenerHost fallback = new TextureCache(new IndexBitmapSource(17, null));
        fallback.addListener(fallback);
    }

    public TextureCache(BitmapSource source) {
        this.wrapU = TextureWrap.Repeat;
        this.wrapV = this.wrapU;

        this.source = source;
    }

    /**
     * Both wraps start as Repeat, as in the other constructor, and are then replaced by the given
     * modes.
     */
    public TextureCache(BitmapSource source, TextureWrap wrapU, TextureWrap wrapV) {
        this.wrapU = TextureWrap.Repeat;
        this.wrapV = this.wrapU;

        this.source = source;
        this.wrapU = wrapU;
        this.wrapV = wrapV;
    }

    public final Bitmap2 loadPixmap() {
        this.timestamp = Clock2.now;
        Bitmap2 bitmap = this.source.createPixmap();
        this.pixmapWidth = bitmap.pixmap.width;
        this.pixmapHeight = bitmap.pixmap.height;
        if (this.useMask && this.opaqueMask == null) {
            this.opaqueMask = new BitSet(bitmap.pixmap.height);
            if ((bitmap.getFormat()) == PixelFormat.RGBA8888) {
                // Each RGBA8888 pixel takes four bytes, so a width of 16 gives 64-byte rows.
                int rowBytes = this.pixmapWidth * 4;
                ByteBuffer pixels = bitmap.getPixels();

                // marks every row holding at least one pixel with non-zero alpha
                while(pixels.hasRemaining()) {
                    if ((pixels.getInt() & 255) != 0) {
                        // position() already points past the int just read, so subtracting 4 gives
                        // that int's offset. For example, offset 68 in 64-byte rows is row 1, and
                        // the position then jumps to 128 to skip the rest of that row.
                        int row = (pixels.position() - 4) / rowBytes;
                        this.opaqueMask.set(row);
                        ((Buffer) pixels).position((row + 1) * rowBytes);
                    }
                }

                ((Buffer) pixels).position(0);
            } else {
                // For any other format, the mask is cleared and the pixmap is disposed before the
                // exception is thrown, so the caller gets no pixmap back.
                String message = "Not supported pixmap format = " + bitmap.getFormat();
                this.opaqueMask = null;
                bitmap.dispose();
                throw new RuntimeException(message);
            }
        }

        return bitmap;
    }

    @Override
    public final void onUpdate() {
        // The field is cleared before disposal, so a later getTexture() builds a new texture
        // instead of returning the disposed one.
        Texture oldTexture = this.texture;
        this.texture = null;
        HashSet registered = GlobalRegistry.seenKeys;
        // The registry set is shared, so the add in getTexture() and this remove both lock on it.
        synchronized(registered) {
            registered.remove(this);
        }

        if (oldTexture != null) {
            oldTexture.dispose();
        }
    }

    public final TextureCacheRegion newRegion() {
        return new TextureCacheRegion(this, 0, 0, -1, -1);
    }

    public final Texture getTexture() {
        this.timestamp = Clock2.now;
        if (this.texture != null) {
            return this.texture;
        } else {
            // This branch runs only when no texture is cached, and the pixmap is disposed once the
            // texture has been built from it.
            Bitmap2 bitmap = this.loadPixmap();
            (this.texture = new Texture(bitmap)).setWrap(this.wrapU, this.wrapV);
            HashSet registered = GlobalRegistry.seenKeys;
            synchronized(registered) {
                registered.add(this);
            }

            bitmap.dispose();
            return this.texture;
        }
    }
}
