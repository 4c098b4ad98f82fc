package app.core;

import java.util.NoSuchElementException;

/**
 * Texture atlas spread over several fixed-size {@link TileGridRenderer} pages,
 * addressed through integer region ids.
 *
 * <p>New textures go into the first page with a free tile; a new page is created
 * when no existing page has one.</p>
 *
 * @see TileGridRenderer
 * @see Frame2
 */
public final class TextureAtlas implements Disposable2 {
    public static final Logger2 LOG = LoggerFactory.getLogger(TextureAtlas.class);

    /** List of texture pages managed by this atlas. */
    public final ArrayBase pages = new ArrayBase();

    /** Maps global region IDs to their page and tile index. */
    public final OpenHashMap regionsById = new OpenHashMap();

    /** Configuration for individual pages. */
    public final int atlasWidth;
    public final int atlasHeight;

    /** Configuration for individual tiles within pages. */
    public final int tileWidth;
    public final int tileHeight;
    public final int padding;

    /** Counter for generating new region IDs. */
    public int nextId;

    /** Queue of region IDs available for reuse. */
    public final RingQueue freeIds = new RingQueue();

    /**
     * Adds a texture to the first page with a free tile, creating a new page
     * if none has one. It is the caller's responsibility to dispose the argument.
     *
     * @param tex the texture data to add
     * @return the ID for retrieving the region
     */
    public int addTexture(Bitmap2 tex) {
        // Search existing pages for free slots
        for (int i = 0; i < pages.size; i++) {
            TileGridRenderer page = (TileGridRenderer)pages.get(i);
            // dirtyTiles acts as the page's stack of free tile indices. -1 stands for a full page.
            int freeSlot = page.dirtyTiles.size > 0 ? page.dirtyTiles.pop() : -1;

            if (freeSlot != -1) {
                page.drawTile(freeSlot, tex);
                int id = nextRegionId();
                // Each id records its page and tile index; getRegion turns these into pixel
                // coordinates.
                regionsById.put(id, new PrioritizedEntry(page, freeSlot));
                return id;
            }
        }

        // No free slots found, create a new page
        TileGridRenderer newPage = new TileGridRenderer(atlasWidth, atlasHeight,
                tileWidth, tileHeight, padding);
        // The new page is kept in the atlas before drawing, so later calls can fill its remaining
        // tiles.
        pages.add(newPage);

        // Allocate slot in new page
        int newPos = newPage.dirtyTiles.size > 0 ? newPage.dirtyTiles.pop() : -1;

        newPage.drawTile(newPos, tex);

        int id = nextRegionId();
        regionsById.put(id, new PrioritizedEntry(newPage, newPos));
        return id;
    }

    /**
     * Adds several textures at once, first filling free tiles of existing pages
     * and then creating new pages for the rest.
     *
     * <p>It is the caller's responsibility to dispose the argument.</p>
     *
     * @param textures array of source pixel maps to pack
     * @return array of region IDs corresponding to input textures
     */
    public int[] packTextures(Bitmap2[] textures) {
        // An empty input returns an empty array and creates no pages.
        if (textures.length == 0) return new int[0];
        int[] ids = new int[textures.length];
        int sourceTextureIdx = 0;

        // First pass: fill existing pages
        for (int i = 0; i < pages.size && sourceTextureIdx < textures.length; i++) {
            TileGridRenderer page = (TileGridRenderer)pages.get(i);

            if (page.dirtyTiles.size>0) {

                // Takes as many free tiles as are left to fill. For example, 3 free tiles and 5
                // remaining textures give 3. That makes the check below always pass.
                int batchSize = Math.min(page.dirtyTiles.size, textures.length - sourceTextureIdx);
                int[] pos = null;
                if (page.dirtyTiles.size>=batchSize) {
                    pos = new int[batchSize];
                    for (int j = 0; j < batchSize; ++j)
                        pos[j] = page.dirtyTiles.pop();
                }

                if (pos != null) {
                    Bitmap2[] batch = new Bitmap2[batchSize];
                    System.arraycopy(textures, sourceTextureIdx, batch, 0, batchSize);

                    page.drawTiles(batch, pos);

                    for (int j = 0; j < batchSize; j++) {
                        int id = nextRegionId();
                        // ids follows the input order, whichever page each texture lands on.
                        ids[sourceTextureIdx + j] = id;
                        regionsById.put(id, new PrioritizedEntry(page, pos[j]));
                    }
                    sourceTextureIdx += batchSize;
                }
            }
        }

        // Second pass: create new pages for remaining textures
        while (sourceTextureIdx < textures.length) {
            TileGridRenderer newPage = new TileGridRenderer(atlasWidth, atlasHeight,
                    tileWidth, tileHeight, padding);
            pages.add(newPage);

            int remainingCount = textures.length - sourceTextureIdx;
            // One new page per batch. For example, with tileCount 40 and 100 textures left, the
            // loop creates pages holding 40, 40 and 20.
            int batchSize = Math.min(newPage.tileCount, remainingCount);
            int[] pos;
            if (newPage.dirtyTiles.size < batchSize) {
                pos = null;
            } else {
                pos = new int[batchSize];
                for (int j = 0; j < batchSize; ++j)
                    pos[j] = newPage.dirtyTiles.pop();
            }

            Bitmap2[] batch = new Bitmap2[batchSize];
            System.arraycopy(textures, sourceTextureIdx, batch, 0, batchSize);

            newPage.drawTiles(batch, pos);

            for (int j = 0; j < batchSize; ++j) {
                int id = nextRegionId();
                ids[sourceTextureIdx + j] = id;
                regionsById.put(id, new PrioritizedEntry(newPage, pos[j]));
            }
            sourceTextureIdx += batchSize;
        }

        return ids;
    }

    /**
     * Retrieves a texture region by its ID.
     *
     * @param id the region ID to look up
     * @return the texture region reference, or null if not found
     */
    public Frame2 getRegion(int id) {
        PrioritizedEntry ref = (PrioritizedEntry)regionsById.get(id);
        if (ref == null) {
            return null;
        }
        TileGridRenderer page = ((TileGridRenderer) ref.payload);
        int tileIndex = (Integer) ref.priority;

        // Calculate tile grid coordinates with padding
        int x = (tileIndex % page.columns) * (page.tileWidth + page.padding * 2) + page.padding;

        int y = (tileIndex / page.columns) * (page.tileHeight + page.padding * 2) + page.padding;

        return new Frame2(page.atlas, x, y,
                page.tileWidth, page.tileHeight);
    }

    /**
     * Returns the next region ID, reusing a queued free ID when there is one.
     *
     * @return next region ID
     */
    public int nextRegionId() {
        // Freed ids are reused in FIFO order from the queue's ring buffer. New ids come from
        // nextId only when the queue is empty.
        RingQueue queue = freeIds;
        int size = queue.size;
        int id;
        if (size == 0) {
            id = nextId;
            nextId = id + 1;
        } else {
            if (size == 0) {
                throw new NoSuchElementException("Queue is empty.");
            }
            // Take the first queued ID
            Object[] values = queue.values;
            int head = queue.head;
            Object value = values[head];
            // Clears the taken slot so the queue holds no reference to it. The head wraps to 0 at
            // the array end.
            values[head] = null;
            if ((queue.head = head + 1) == values.length) {
                queue.head = 0;
            }
            size--;
            queue.size = size;
            id = (Integer) value;
        }
        return id;
    }

    /**
     * Disposes the textures of all managed pages.
     */
    @Override
    public void dispose() {
        // Only the page textures are released. regionsById and the page list keep their entries.
        ArrayBaseIterator it = this.pages.iterator();

        while(it.hasNext()) {
            TileGridRenderer page = (TileGridRenderer)it.next();
            page.atlas.dispose();
        }

    }

    /**
     * Creates a new texture atlas with specified page dimensions.
     *
     * @param pageWidth width of each atlas page in pixels
     * @param pageHeight height of each atlas page in pixels
     */
    public TextureAtlas(int pageWidth, int pageHeight) {
        this.atlasWidth = pageWidth;
        this.atlasHeight = pageHeight;
        // Tile size and padding are fixed, so only the page size is configurable.
        this.tileWidth = 57;
        this.tileHeight = 56;
        this.padding = 2;
        LOG.info("Atlas Size: {}x{}", pageWidth, pageHeight);
        // The first page is created here, so an atlas always has at least one page.
        this.pages.add(new TileGridRenderer(pageWidth, pageHeight, tileWidth, tileHeight, padding));
    }
}
