package app.core;

/**
 * Which texture a material samples and how: its filters and wrap modes.
 */
public class RenderKey {
    public Object texture;
    public TextureFilter minFilter;
    public TextureFilter magFilter;
    public TextureWrap uWrap;
    public TextureWrap vWrap;
}
