package app.core;

import com.badlogic.gdx.graphics.Texture;

/**
 * One page of a {@link PixmapPacker}: its pixmap, cleared when the page is made, and the texture made
 * from it once the page is uploaded.
 */
public class Processor {
    public final Bitmap2 bitmap;
    public Texture texture;
    public boolean uploaded;
    /** The names and places of the pixmaps packed on this page, in pack order. */
    public final ArrayBase names = new ArrayBase();
    public final ArrayBase rects = new ArrayBase();

    public Processor(PixmapPacker config) {
        this.bitmap = new Bitmap2(config.width, config.height, config.format);
        this.bitmap.setColor(0);
        this.bitmap.fill();
    }
}
