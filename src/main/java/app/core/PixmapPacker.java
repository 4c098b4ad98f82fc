package app.core;

/**
 * Packs many pixmaps onto a few pages of width by height pixels. The strategy picks the page and
 * place for each rectangle; padding keeps neighbours apart, and padded copies each pixmap's edge
 * pixels into the border around it. With glEnabled a page already on the GPU is updated in place.
 */
public class PixmapPacker {
    public final int width;
    public final int height;
    public final PixelFormat format;
    public final int padding;
    public final boolean padded;
    public final ItemFactory strategy;
    public final ArrayBase pages = new ArrayBase();
    public boolean glEnabled;
    public boolean disposed;

    /** Packs with the tree strategy. */
    public PixmapPacker(int width, int height, PixelFormat format, int padding, boolean padded) {
        this(width, height, format, padding, padded, new SpanAllocator());
    }

    public PixmapPacker(int width, int height, PixelFormat format, int padding, boolean padded, ItemFactory strategy) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.padding = padding;
        this.padded = padded;
        this.strategy = strategy;
    }

    /**
     * Places the pixmap on a page and draws it there; returns where it went, or null once the
     * packer is disposed. A pixmap larger than a page throws.
     */
    public synchronized IntRect pack(String name, Bitmap2 pixmap) {
        if (this.disposed) {
            return null;
        }
        IntRect rect = new IntRect(0, 0, pixmap.getWidth(), pixmap.getHeight());
        if (rect.right > this.width || rect.bottom > this.height) {
            throw new GdxRuntimeException("Page size too small for pixmap.");
        }
        Processor page = this.strategy.create(this, rect);
        int x = rect.left;
        int y = rect.top;
        int w = rect.right;
        int h = rect.bottom;
        page.uploaded = true;
        page.bitmap.setBlending(Blending.None);
        page.bitmap.drawPixmap(pixmap, x, y);
        if (this.padded) {
            // the edge pixels stretched into the one-pixel border around the region
            com.badlogic.gdx.graphics.g2d.Gdx2DPixmap source = pixmap.pixmap;
            com.badlogic.gdx.graphics.g2d.Gdx2DPixmap target = page.bitmap.pixmap;
            int sw = source.width;
            int sh = source.height;
            target.drawPixmap(source, 0, 0, 1, 1, x - 1, y - 1, 1, 1);
            target.drawPixmap(source, sw - 1, 0, 1, 1, x + w, y - 1, 1, 1);
            target.drawPixmap(source, 0, sh - 1, 1, 1, x - 1, y + h, 1, 1);
            target.drawPixmap(source, sw - 1, sh - 1, 1, 1, x + w, y + h, 1, 1);
            target.drawPixmap(source, 0, 0, sw, 1, x, y - 1, w, 1);
            target.drawPixmap(source, 0, sh - 1, sw, 1, x, y + h, w, 1);
            target.drawPixmap(source, 0, 0, 1, sh, x - 1, y, 1, h);
            target.drawPixmap(source, sw - 1, 0, 1, sh, x + w, y, 1, h);
        }
        page.names.add(name);
        page.rects.add(rect);
        return rect;
    }

    /**
     * Adds to the atlas a texture for each page that has none yet, and a region, named as it was
     * packed, for each pixmap the atlas does not hold yet.
     */
    public synchronized void updateTextureAtlas(TextureAtlas2 atlas, TextureFilter minFilter, TextureFilter magFilter) {
        for (int i = 0; i < this.pages.size; i++) {
            Processor page = (Processor) this.pages.get(i);
            if (page.texture == null) {
                page.texture = new com.badlogic.gdx.graphics.Texture(page.bitmap);
                page.texture.setFilter(minFilter, magFilter);
                atlas.textures.add(page.texture);
            } else if (page.uploaded) {
                page.texture.load(page.texture.getTextureData());
            }
            for (int j = 0; j < page.names.size; j++) {
                String name = (String) page.names.get(j);
                if (atlas.findRegion(name) == null) {
                    IntRect rect = (IntRect) page.rects.get(j);
                    AtlasRegion region = new AtlasRegion(page.texture, rect.left, rect.top, rect.right, rect.bottom);
                    region.name = name;
                    atlas.regions.add(region);
                }
            }
            page.uploaded = false;
        }
    }

    /** Frees every page's pixmap; later packs return null. */
    public synchronized void dispose() {
        for (int i = 0; i < this.pages.size; i++) {
            Processor page = (Processor) this.pages.get(i);
            if (page.texture == null) {
                page.bitmap.dispose();
            }
        }
        this.disposed = true;
    }
}
