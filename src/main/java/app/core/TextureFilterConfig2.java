/*
 * Loader parameters that fix both texture filters to Nearest and set mFlag to true.
 */
package app.core;

public final class TextureFilterConfig2 extends LoaderParameters {
    public final TextureFilter minFilter = TextureFilter.Nearest;
    public final TextureFilter magFilter = minFilter;
    public final boolean mFlag;

    public TextureFilterConfig2() {
        mFlag = true;
    }
}
