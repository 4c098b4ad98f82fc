package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * One page of a texture atlas: its image file, how the texture is made from it, and the texture
 * once loaded.
 */
public class Group {
    public AssetKey file;
    public Texture texture;
    public PixelFormat pixelFormat = PixelFormat.RGBA8888;
    public boolean usesMipmaps;
    public TextureFilter minFilter = TextureFilter.Nearest;
    public TextureFilter magFilter = TextureFilter.Nearest;
    public TextureWrap wrapS = TextureWrap.ClampToEdge;
    public TextureWrap wrapT = TextureWrap.ClampToEdge;
}
