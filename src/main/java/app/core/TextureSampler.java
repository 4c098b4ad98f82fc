/*
 * Fixed sampler settings: nearest filtering for magnification and minification, and clamp-to-edge
 * wrapping on both axes.
 */
package app.core;

import app.core.TextureFilter;

public final class TextureSampler extends LoadedCallbackHolder {

    public final TextureFilter magFilter = TextureFilter.Nearest;

    public final TextureFilter minFilter = magFilter;

    public final TextureWrap wrapS = TextureWrap.ClampToEdge;

    public final TextureWrap wrapT = wrapS;
}
