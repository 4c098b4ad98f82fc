package app.core;

/**
 * A mod's sprite given as one GIF file, with the frame delays the mod lists for it (null when it
 * lists none: the GIF's own timing).
 */
public final class GifSprite implements ModSprite {
    public final AssetKey file;
    public final int[] delays;

    public GifSprite(AssetKey file, int[] delays) {
        this.file = file;
        this.delays = delays;
    }
}
