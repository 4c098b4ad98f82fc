package app.core;

/**
 * A mount's frame read from its PNG file (data/sprites/mounts/ID-INDEX.png), standing in for the
 * ROM tile base that it replaces. The file is read each time the texture needs its pixels.
 */
public final class MountBitmapSource implements BitmapSource {
    public final MountSpriteCache owner;
    public final TextureCache base;
    public final AssetKey file;

    public MountBitmapSource(MountSpriteCache owner, TextureCache base, AssetKey file) {
        this.owner = owner;
        this.base = base;
        this.file = file;
    }

    @Override
    public Bitmap2 createPixmap() {
        return new Bitmap2(file);
    }
}
