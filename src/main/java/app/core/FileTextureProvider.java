/*
 * Creates libGDX textures from internal files, using sampling settings fixed at construction. The
 * no-argument constructor uses linear filtering, repeat wrapping on both axes and no mipmaps.
 * loadTexture applies the stored filters and wraps to each new texture.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;
import app.core.TextureFilter;

public final class FileTextureProvider implements TextureLoader2 {
    public final TextureFilter minFilter;
    public final TextureFilter magFilter;
    public final TextureWrap vWrap;
    public final TextureWrap uWrap;
    public final boolean mipmaps;

    public FileTextureProvider() {
        this.minFilter = TextureFilter.Linear;
        this.magFilter = this.minFilter;
        this.vWrap = TextureWrap.Repeat;
        this.uWrap = this.vWrap;
        this.mipmaps = false;
    }

    public FileTextureProvider(TextureFilter magFilter, TextureFilter minFilter, TextureWrap uWrap, TextureWrap vWrap, boolean mipmaps) {
        this.magFilter = magFilter;
        this.minFilter = minFilter;
        this.uWrap = uWrap;
        this.vWrap = vWrap;
        this.mipmaps = mipmaps;
    }

    @Override
    public final Texture loadTexture(String fileName) {
        // The registry's renderer must be an AndroidFileResolver, or this cast throws
        // ClassCastException.
        AndroidFileResolver resolver = (AndroidFileResolver) ServiceRegistry2.renderer;
        Texture texture = new Texture(resolver.internalFile(fileName), this.mipmaps);
        // libGDX takes the minification filter first, which is the reverse of the constructor's
        // parameter order.
        texture.setFilter(this.minFilter, this.magFilter);
        texture.setWrap(this.uWrap, this.vWrap);
        return texture;
    }
}
