/*
 * Extends the pixmap packer so that each pack call also records where its pixmap landed, for
 * nextPage to turn into Frame2 regions. A null pixmap queues a marker slot and returns EMPTY_PAGE,
 * and nextPage returns null for that slot. A disposed packer returns null and queues nothing.
 * Padded pages get a one-pixel border copied from the pixmap's edges, and dispose also releases
 * each page's texture.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.util.ArrayDeque;

/**
 * Packs pixmaps into pages. Each pack call queues one TableSlot, and nextPage reads the slots
 * back in the same order.
 */
public final class GlyphPacker extends PixmapPacker {
    public static final IntRect EMPTY_PAGE = new IntRect(0, 0, 0, 0);
    public ArrayDeque queue;

    /**
     * Uses a RectPacker as the placement strategy.
     */
    public GlyphPacker(int i, int i2, PixelFormat pixelFormat, int i3, boolean z) {
        this(i, i2, pixelFormat, i3, z, new RectPacker());
    }

    @Override
    public final synchronized IntRect pack(String str, Bitmap2 pixmap) {
        Gdx2DPixmap source;
        Processor addPageZero;
        IntRect page;
        if (pixmap == null) {
            TableSlot emptySlot = new TableSlot();
            emptySlot.visible = true;
            queue.add(emptySlot);
            page = EMPTY_PAGE;
        } else if (!this.disposed) {
            IntRect rect = new IntRect(0, 0, pixmap.pixmap.width, pixmap.pixmap.height);
            // Example: a 300-wide pixmap on a 256-wide page throws rather than being clipped.
            if (rect.right > this.width || rect.bottom > this.height) {
                throw new GdxRuntimeException("Page size too small for pixmap.");
            }
            // rect is read only after this strategy call, so any placement the strategy writes
            // into it is what the code uses.
            addPageZero = this.strategy.create(this, rect);
            int i4 = rect.left;
            int i5 = rect.top;
            int i6 = rect.right;
            int i7 = rect.bottom;
            // With GL upload off, padding on, no texture on the page yet, or the page already
            // marked uploaded, the page is only marked uploaded; otherwise the pixmap goes
            // straight into the bound texture at its region.
            if (!this.glEnabled || this.padded || addPageZero.texture == null || addPageZero.uploaded) {
                addPageZero.uploaded = true;
            } else {
                addPageZero.texture.bind();
                ServiceRegistry2.primaryTheme.uploadTexture3D(addPageZero.texture.glTarget, i4, i5, i6, i7, pixmap.getGlFormat(), pixmap.getGlType(), pixmap.getPixels());
            }
            // Blending is turned off so the pixmap's pixels, alpha included, replace the page's
            // pixels instead of mixing with them.
            addPageZero.bitmap.setBlending(Blending.None);
            addPageZero.bitmap.drawPixmap(pixmap, i4, i5);
            if (this.padded) {
                // Copy the source's edge pixels into the one-pixel border around the region
                source = pixmap.pixmap;
                int i8 = source.width;
                int i9 = source.height;
                // The first four copies fill the corners and the last four stretch edge rows and
                // columns; example: a 10x8 pixmap at (5,5) has its top row copied to row 4 over x
                // 5 to 14.
                addPageZero.bitmap.pixmap.drawPixmap(source, 0, 0, 1, 1, i4 - 1, i5 - 1, 1, 1);
                addPageZero.bitmap.pixmap.drawPixmap(pixmap.pixmap, i8 - 1, 0, 1, 1, i4 + i6, i5 - 1, 1, 1);
                addPageZero.bitmap.pixmap.drawPixmap(pixmap.pixmap, 0, i9 - 1, 1, 1, i4 - 1, i5 + i7, 1, 1);
                addPageZero.bitmap.pixmap.drawPixmap(pixmap.pixmap, i8 - 1, i9 - 1, 1, 1, i4 + i6, i5 + i7, 1, 1);
                addPageZero.bitmap.pixmap.drawPixmap(pixmap.pixmap, 0, 0, i8, 1, i4, i5 - 1, i6, 1);
                addPageZero.bitmap.pixmap.drawPixmap(pixmap.pixmap, 0, i9 - 1, i8, 1, i4, i5 + i7, i6, 1);
                addPageZero.bitmap.pixmap.drawPixmap(pixmap.pixmap, 0, 0, 1, i9, i4 - 1, i5, 1, i7);
                addPageZero.bitmap.pixmap.drawPixmap(pixmap.pixmap, i8 - 1, 0, 1, i9, i4 + i6, i5, 1, i7);
            }
            // x, y, width and height go into pageRef, startY, offset and startX, which nextPage
            // passes on in that order.
            TableSlot table = new TableSlot();
            table.target = addPageZero;
            table.pageRef = i4;
            table.startY = i5;
            table.offset = i6;
            table.startX = i7;
            queue.add(table);
            page = new IntRect(i4, i5, i6, i7);
        } else {
            page = null;
        }
        return page;
    }

    @Override
    public final synchronized void dispose() {
        super.dispose();
        ArrayBaseIterator iterator = this.pages.iterator();
        while (iterator.hasNext()) {
            Texture texture = ((Processor) iterator.next()).texture;
            if (texture != null) {
                texture.dispose();
            }
        }
    }

    /**
     * Takes the oldest slot, so each call matches one earlier pack call; with an empty queue poll
     * gives null and the field read throws a NullPointerException.
     */
    public final Frame2 nextPage() {
        TableSlot table = (TableSlot) queue.poll();
        if (table.visible) {
            return null;
        }
        return new Frame2(table.target.texture, table.pageRef, table.startY, table.offset, table.startX);
    }

    public GlyphPacker(int i, int i2, PixelFormat pixelFormat, int i3, boolean z, ItemFactory factory) {
        super(i, i2, pixelFormat, i3, z, factory);
        // The deque starts with room for 1024 slots and grows past that as needed.
        this.queue = new ArrayDeque(1024);
    }
}
