package app.core;

/**
 * Which texture a material samples and how: its filters and wrap modes.
 */
public class RenderKey {
    public Object texture;
    public TextureFilter minFilter;
    public TextureFilter magFilter;
    public WrapMode2 uWrap;
    public WrapMode2 vWrap;
}
