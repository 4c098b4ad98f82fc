/*
 * Holds one shared set of sprite tables: a cell grid, 16 tiles, 25 icons, a cursor region and a
 * 5-by-45 texture grid. getInstance builds the object once, sizing the arrays and filling tiles
 * and icons with EMPTY placeholders. loadAssets must run afterwards with a ROM to replace the
 * icons and to build the cursor and grid from two archives. Icon lookups fall back to the first
 * icon, and grid lookups return null instead of indexing past the end.
 */
package app.core;

import java.util.Arrays;

public final class SpriteMap {
    public static final Logger2 LOG = LoggerFactory.getLogger(SpriteMap.class);
    public TextureCacheRegion[][] cellGrid;
    public TextureCacheRegion[] tiles;
    public TextureCache[][] grid;
    public TextureCache[] icons;
    public TextureCacheRegion cursor;
    public TextureCache hoverSprite;

    /**
     * The instance is created on the first call only; grid and cursor stay null until loadAssets
     * runs.
     */
    public static SpriteMap getInstance() {
        if(instance == null) {
            SpriteMap assets = new SpriteMap();
            assets.cellGrid = new TextureCacheRegion[5][8];
            assets.tiles = new TextureCacheRegion[16];
            Arrays.fill(assets.tiles, TextureCacheRegion.EMPTY);

            assets.icons = new TextureCache[25];
            Arrays.fill(assets.icons, TextureCache.EMPTY);

            instance = assets;
        }
        return instance;
    }

    /**
     * Returns null when loadAssets has not yet built grid, or when col is outside the row, e.g.
     * col 45 on a 45-wide row.
     */
    public final TextureCache getGridSprite(int row, int col) {
        if(grid != null && row < grid.length) {
            TextureCache[] rowArray = grid[row];
            if(rowArray != null && col < rowArray.length && col >= 0) {
                return rowArray[col];
            }
        }
        return null;
    }

    public final void loadAssets(NdsRom assets) {
        Archive iconsArchive = new Archive(assets.fileSystem.open("/a/0/8/3"));

        // Archive entry i becomes icon i, so the 25 slots sized by getInstance set how many
        // entries are read.
        for(int i = 0; i < icons.length; i++) {
            icons[i] = new TextureCache(new Holder2(this, iconsArchive, i, 9));
        }

        cursor = new TextureCacheRegion(new TextureCache(
            new MultiStore(this, 3, iconsArchive)), 0, 0, 8, 8);
        Archive gridArchive = new Archive(assets.fileSystem.open("/a/0/7/8"));

        grid = new TextureCache[5][45];
        for(int row = 0; row < 5; row++) {
            for(int col = 0; col < 45; col++) {
                grid[row][col] = new TextureCache(new TileImage(this, gridArchive, col, row, 8));
            }
        }
    }

    public final TextureCache getIcon(byte id) {
        // Out-of-range ids fall back to icon 0, e.g. id -3 or 30 both give icons[0].
        return icons[id >= 0 && id < icons.length ? id : 0];
    }

    // Singleton instance
    public static SpriteMap instance;
}
