package app.core;

/**
 * Texture minification and magnification filters, with their GL values; the mipmap ones need
 * mipmaps.
 */
public enum TextureFilter {
    Nearest(9728),
    Linear(9729),
    MipMap(9987),
    MipMapNearestNearest(9984),
    MipMapLinearNearest(9985),
    MipMapNearestLinear(9986),
    MipMapLinearLinear(9987);

    public final int glEnum;

    TextureFilter(int glEnum) {
        this.glEnum = glEnum;
    }
}
