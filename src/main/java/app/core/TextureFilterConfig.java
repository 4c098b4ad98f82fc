/*
 * Fixes both texture filters at Nearest.
 */
package app.core;

public final class TextureFilterConfig extends LoadedCallbackHolder {
    public final TextureFilter minFilter = TextureFilter.Nearest;
    public final TextureFilter magFilter;

    {
        // Field initializers and instance blocks run in textual order, so minFilter is already
        // Nearest when it is copied here.
        magFilter = minFilter;
    }
}
