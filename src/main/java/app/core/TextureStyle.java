/*
 * Loader parameters for a texture, with no mip maps and no preset texture, atlas region or owner.
 * The instance initializer sets Nearest filtering and ClampToEdge wrapping on both axes.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class TextureStyle extends LoaderParameters {
    public PixelFormat atlasRegion = null;
    public boolean useMipMaps = false;
    public Texture texture = null;
    public Playable owner = null;
    public TextureFilter magFilter;
    public TextureFilter minFilter;
    public TextureWrap wrapU;
    public TextureWrap wrapV;

    {
        // Both filters start as Nearest and both wraps as ClampToEdge. Callers override them per
        // load.
        this.magFilter = this.minFilter = TextureFilter.Nearest;
        this.wrapV = this.wrapU = TextureWrap.ClampToEdge;
    }
}
