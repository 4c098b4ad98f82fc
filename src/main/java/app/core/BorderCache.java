package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * The border drawn around a map, rendered once into an offscreen buffer and kept while the same
 * map is shown: the map it was made for, the buffer, its texture and the batch that drew it.
 */
public final class BorderCache implements Disposable2 {
    public TileChunk cachedMap;
    public OffscreenBuffer frameBuffer;
    public Texture texture;
    public SpriteBatch pass;
    /** Whether the border holds overlay tiles, which are drawn again every frame. */
    public boolean hasOverlays;

    /** Frees the buffer and the batch; the next frame builds them again. */
    @Override
    public void dispose() {
        if (this.frameBuffer != null) {
            this.frameBuffer.dispose();
            this.frameBuffer = null;
        }
        if (this.pass != null) {
            this.pass.dispose();
            this.pass = null;
        }
        this.texture = null;
        this.cachedMap = null;
    }
}
