/*
 * Loader parameters whose texture settings default to linear filtering for both minification and
 * magnification, with repeat wrapping on both axes.
 */
package app.core;

public class AnimationDefaults extends LoaderParameters {
    public final TextureStyle settings;

    public AnimationDefaults() {
        this.settings = new TextureStyle();
        this.settings.magFilter = TextureFilter.Linear;
        this.settings.minFilter = TextureFilter.Linear;
        this.settings.wrapV = TextureWrap.Repeat;
        this.settings.wrapU = TextureWrap.Repeat;
    }
}
