package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * The icon of an item as TileCache registers it: where its sprite stands in the archive (sprite
 * index and version), whether it is the highlighted form, the renderer that masks it, its mode
 * and its tint. How the item icons lie in the archive is not in the code, so the icon made is a
 * plain 24×24 placeholder, filled with the tint when there is one.
 */
public final class TileDefinition implements BitmapSource {
    public final Archive archive;
    public final short spriteIndex;
    public final boolean highlighted;
    public final short version;
    public final Renderer renderer;
    public final byte mode;
    public final Color color;

    public TileDefinition(Archive archive, short spriteIndex, boolean highlighted, short version, Renderer renderer, byte mode, Color color) {
        this.archive = archive;
        this.spriteIndex = spriteIndex;
        this.highlighted = highlighted;
        this.version = version;
        this.renderer = renderer;
        this.mode = mode;
        this.color = color;
    }

    @Override
    public Bitmap2 createPixmap() {
        Bitmap2 icon = new Bitmap2(24, 24, PixelFormat.RGBA8888);
        if (this.color != null) {
            icon.fill(this.color);
        }
        return icon;
    }
}
