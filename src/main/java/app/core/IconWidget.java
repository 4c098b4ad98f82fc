package app.core;

/**
 * A sprite label that shows the icon of an entry's record (a player, a guild row) at a fixed
 * size; setOffset shifts the sprite inside the label, centered puts it in the label's middle.
 */
public class IconWidget extends SpriteLabel {
    /** The record the icon stands for; null shows an empty label. */
    public final ByteBundle bundle;

    public boolean centered;

    public IconWidget() {
        this(-1, -1, null);
    }

    public IconWidget(int width, int height, ByteBundle bundle) {
        super(width, height);
        this.bundle = bundle;
    }

    public void setOffset(int x, int y) {
        this.model.offsetX = x;
        this.model.offsetY = y;
    }
}
