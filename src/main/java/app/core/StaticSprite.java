package app.core;

/**
 * A mod's sprite of one image file (PNG); also a frame of a mod's animation.
 */
public final class StaticSprite implements ModSprite {
    /** The image file. */
    public final AssetKey file;

    public StaticSprite(AssetKey file) {
        this.file = file;
    }
}
