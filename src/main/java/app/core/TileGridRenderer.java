/*
 * Creates a texture atlas split into equal padded cells, derives the grid size from the texture
 * size, and marks every cell index as dirty. drawTiles copies bitmaps into the cells named by a
 * parallel index array. With five or more tiles while isAndroid is set, it buckets tiles by row
 * and sorts each row. Runs of three or more adjacent cells are then composed into one bitmap and
 * uploaded once, and everything else is drawn cell by cell. After each upload it calls
 * AppState.initPlatform and finishPipeline on the primary theme. The row buckets are allocated
 * once and reused across calls.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Draws tile images into the cells of a grid texture atlas.
 */
public final class TileGridRenderer {

    static {
        LoggerFactory.getLogger(TileGridRenderer.class);
    }

    /**
     * Padding surrounds each tile on every side, so one cell spans tileWidth + 2 * padding texels
     * across.
     */
    public final int tileWidth, tileHeight, padding;
    public final int columns, rows, tileCount;

    public final Texture atlas;
    /**
     * Filled with every index at construction, so all cells start dirty; nothing in this class
     * removes entries.
     */
    public final IndexList dirtyTiles = new IndexList(); // tile indices 0 .. tileCount - 1

    private static final Color TILE_HOVER_GREEN = new Color(0, 1, 0, 0.12f);
    private static final Color TILE_HOVER_RED = new Color(1, 0, 0, 0.12f);

    private static final Color TILE_EMPTY_FILL_DARK = new Color(1, 1, 1, 0.1f);
    private static final Color TILE_EMPTY_FILL_LIGHT = new Color(1, 1, 1, 0.45f);

    public TileGridRenderer(int width, int height, int tileWidth, int tileHeight, int padding) {
        this.atlas = new Texture(
                width, height,
                AvatarRenderer.pixelFormat);
        atlas.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        atlas.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.padding = padding;

        int texelsInBetween = padding + padding;
        // Integer division drops partial cells: with a width of 260, a tileWidth of 30 and padding
        // of 1, each step is 32, giving 8 columns and 4 unused texels.
        this.columns = width / (tileWidth + texelsInBetween);
        this.rows = height / (tileHeight + texelsInBetween);
        this.tileCount = columns * rows;

        for (int j = 0; j < tileCount; j++) {
            dirtyTiles.add(j);
        }
    }

    public static final boolean isAndroid = ApplicationType.Android != ApplicationType.Desktop;

    public final void drawTiles(Bitmap2 tileHeads[], int tileIndices[]) {

        // Arrays of different lengths, or empty ones, draw nothing.
        if (tileHeads.length != tileIndices.length)
            return;

        if (tileHeads.length == 0)
            return;

        // Smaller batches skip the bucketing cost and go straight to per-tile drawing.
        final int CONCRETE_ROW_COMPOSITION_THRESHOLD = 5;

        if (isAndroid && tileHeads.length >= CONCRETE_ROW_COMPOSITION_THRESHOLD) {

            int step_x = (padding * 2) + tileWidth;
            int step_y = (padding * 2) + tileHeight;

            // Allocated lazily on the first batched call with one list per row; resetting size to
            // 0 below empties the lists without reallocating.
            if (rowBuckets == null) {
                rowBuckets = new IndexList[rows];
                rowIndices = new IndexList[rows];
                for (int r = 0; r < rows; r++) {
                    rowBuckets[r] = new IndexList();
                    rowIndices[r] = new IndexList();
                }
            }
            // This local name shadows the rows field, which is why the loops use this.rows for the
            // count.
            IndexList[] rows = rowBuckets;
            IndexList[] indexRows = rowIndices;
            for (int r = 0; r < this.rows; r++) {
                rows[r].size = 0;
                indexRows[r].size = 0;
            }

            for (int i = 0; i < tileHeads.length; i++) {
                int tileIndex = tileIndices[i];
                // Every index must lie within 0..tileCount - 1 or the bucket lookup fails; with 8
                // columns, tile 19 goes to row 2.
                int row = tileIndex / columns;
                rows[row].add(tileIndex);
                // Keys hold atlas tile indices and values hold positions in tileHeads, so sorting
                // keeps each bitmap paired with its cell.
                indexRows[row].add(i);
            }

            for (int r = 0; r < this.rows; r++) {

                IndexList segments = rows[r];
                IndexList segmentIndices = indexRows[r];
                int size = segments.size;
                if (size == 0)
                    continue;

                sortIndices(segments, segmentIndices, 0, size - 1);

                // runs of adjacent tiles are composed into one bitmap and uploaded at once
                int start = 0;
                // i runs up to size so that the last run is flushed. For example, a sorted row of
                // 16, 17, 18, 20 composes 16 to 18 and draws 20 alone.
                for (int i = 1; i <= size; i++) {
                    boolean breaksSequence = i == size || segments.get(i) - segments.get(i - 1) > 1;
                    if (breaksSequence) {
                        int len = i - start;
                        // Runs shorter than three are drawn one cell at a time.
                        if (len >= 3) {

                            int firstTileIndex = segments.get(start);
                            int lastIndex = segments.get(start + len - 1);
                            
                            // The run lies within one row, so its row and its first column come
                            // from the first index.
                            int sy = firstTileIndex / columns;
                            int sxStart = firstTileIndex % columns;
                            int sxEnd = lastIndex % columns;

                            int destX = sxStart * step_x;
                            int destY = sy * step_y;

                            // The buffer spans the cells from the first column to the last and one
                            // cell high, and is cleared so the gaps between tiles are uploaded as
                            // Color.CLEAR.
                            Bitmap2 rowBuffer = new Bitmap2(
                                    step_x * ((sxEnd - sxStart) + 1), step_y, AvatarRenderer.pixelFormat);
                            rowBuffer.setColor(Color.CLEAR);
                            rowBuffer.fill();

                            for (int k = 0; k < len; k++) {
                                int originalIdx = start + k;
                                int matrixIdx = segments.get(originalIdx);
                                int avtIdx = segmentIndices.get(originalIdx);
                                // The offset is relative to the run's first column; for example,
                                // with sxStart 0 and a step of 32, tile 18 with 8 columns lands at
                                // 64, plus padding.
                                int xOffset = ((matrixIdx % columns) - sxStart) * step_x;
                                rowBuffer.drawPixmap(tileHeads[avtIdx], xOffset + padding, padding);
                            }

                            // The buffer is placed at the cell origin, because the padding is
                            // already inside it.
                            atlas.draw(rowBuffer, destX, destY);

                            AppState.initPlatform();
                            ServiceRegistry2.primaryTheme.finishPipeline();
                            rowBuffer.dispose();

                        } else {
                            for (int k = start; k < i; k++) {
                                drawTile(segments.get(k), tileHeads[segmentIndices.get(k)]);
                            }
                        }
                        start = i;
                    }
                }
            }
        } else {
            for (int i = 0; i < tileHeads.length; i++) {
                Bitmap2 avt = tileHeads[i];
                int tileIndex = tileIndices[i];
                drawTile(tileIndex, avt);
            }
        }
    }

    public IndexList rowBuckets[] = null;
    public IndexList rowIndices[] = null;

    // quicksorts keys in place and applies the same swaps to values
    public static void sortIndices(IndexList keys, IndexList values, int startIndex, int endIndex) {
        if (startIndex < endIndex) {
            int pivotValue = keys.get(endIndex), i = (startIndex - 1);
            for (int j = startIndex; j < endIndex; j++) {
                if (keys.get(j) <= pivotValue) {
                    i++;
                    keys.swap(i, j);
                    values.swap(i, j);
                }
            }
            // The pivot settles at i + 1, and both recursive calls exclude it.
            keys.swap(i + 1, endIndex);
            values.swap(i + 1, endIndex);
            sortIndices(keys, values, startIndex, i);
            sortIndices(keys, values, i + 2, endIndex);
        }
    }

    public final void drawTile(int tileIndex, Bitmap2 bmp) {
        int step_x = (padding * 2) + tileWidth;
        int step_y = (padding * 2) + tileHeight;
        // For example, with 8 columns, a step of 32 and padding 1, tile 19 sits in column 3, row
        // 2, and is drawn at (97, 65).
        int x = (tileIndex % columns) * step_x + padding;
        int y = (tileIndex / columns) * step_y + padding;
        atlas.draw(bmp, x, y);

        AppState.initPlatform();
        ServiceRegistry2.primaryTheme.finishPipeline();
    }

}
