package app.core;

/**
 * Texture minification and magnification filters, with their GL values.
 */
public enum TextureFilter {
    Nearest(9728),
    Linear(9729);

    public final int glEnum;

    TextureFilter(int glEnum) {
        this.glEnum = glEnum;
    }
}
