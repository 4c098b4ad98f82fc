/*
 * Decodes one map record from a byte buffer into a layered grid of cell codes and a companion
 * height map, then applies corrections chosen by region code and record id. prepare does the work
 * once. It reads the record header to compute absolute offsets, reads the packed 16-bit cells and
 * builds the HeightMap from the table offset. It then adjusts heights and splits each cell into a
 * low-byte plane and a high-byte plane per layer. Last it calls applyLayout (region 3) or
 * patchTiles (region 4) and makes its own block edits. Both correction methods work on the tiles
 * and weights fields that prepare fills, so they need prepare to have run first.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Holds the decoded grid as tiles[layer][plane][x][y]. Plane 0 comes from the low byte and plane 1
 * from the high byte of each source cell. The layer count comes from HeightMap.getDepth(), and the
 * other two sizes come from the inherited cursor and flags.
 */
public class TileMap extends SectionReader implements Cloneable {
    /**
     * Height samples built from the buffer at tableOffset. prepare and applyLayout adjust single
     * values, and its depth sets how many layers tiles gets.
     */
    public HeightMap weights;
    /**
     * Bytes added, together with the first header int, to the record start when computing
     * baseOffset. It is 16 for region 3 and 20 otherwise, which matches prepare reading two extra
     * shorts outside region 3.
     */
    public int headerSize;
    /**
     * Absolute buffer position of the height table: baseOffset plus dataSize plus the third header
     * int, plus the skip count h outside region 3.
     */
    public int tableOffset;
    /**
     * Null until prepare runs; after that it is indexed [layer][plane][x][y] as prepare fills it.
     */
    public short[][][][] tiles;
    /**
     * dataSize divided by 48 with truncation; for example a dataSize of 150 gives 3, and the 6
     * leftover bytes are not counted.
     */
    public int entryCount;

    /**
     * Set by the first prepare call, so later calls return without reading the buffer again.
     */
    public boolean loaded;

    /**
     * Region 3 uses a 16-byte header and every other region 20. cursor and flags fix the grid at
     * 32 by 32, so prepare reads 1024 shorts (2048 bytes) of cell data.
     */
    public TileMap(NdsRom region, short recordId, BufferSlice slice) {
        super(region, recordId, slice);
        headerSize = 20;
        entryCount = 0;
        loaded = false;
        if ((region.getRegion() == 3))
            headerSize = 16;
        // These inherited fields are set after super, so they replace whatever the parent
        // constructor stored. prepare uses them as the first and second grid dimension.
        cursor = 32;
        flags = 32;
    }

    /**
     * Sets none of this class's own fields, so they keep Java defaults: headerSize 0, loaded
     * false, and tiles and weights null. prepare on such an instance therefore adds no header size
     * to baseOffset.
     */
    public TileMap(SectionReader other) {
        super(other);
    }

    /**
     * Region 3 corrections, called by prepare after tiles and weights are built; a record id
     * without a case leaves both unchanged. Calling this before prepare reaches null tiles or
     * weights.
     */
    public final void applyLayout() {
        switch (this.recordId) {
            case 274: {
                // Clears plane 0 at [10][13] on every layer, however many layers there are.
                for (int i = 0; i < tiles.length; i++) {
                    tiles[i][0][10][13] = 0x0000;
                }
                break;
            }
            case 225: {
                // Rebuilds the collision layer of all four layers from hand-drawn shapes
                for (int layer = 0; layer < 4; layer++) {
                    // This case writes layers 0 to 3 directly. It therefore needs tiles to have at
                    // least four layers; with fewer, indexing tiles throws
                    // ArrayIndexOutOfBoundsException.
                    for (int y = 0; y < 32; y++) {
                        for (int x = 0; x < 32; x++) {
                            // Columns 28 to 31 start as wall. Layers 0 and 1 can only add walls to
                            // this default, and layer 2 repeats x > 27 in its own test. Layer 3
                            // replaces the value outright, so the default has no effect there.
                            boolean wall = (x > 27);
                            if (layer == 0) {
                                // Example: at x 25, y 14 the single-cell term makes a wall, while
                                // x 25, y 15 matches no term and stays open.
                                if (y < 6 || x < 8 || (y > 26 && x < 21) || (y == 14 && x == 25) || (y == 18 && x == 25) || (y == 9 && x >= 8 && x <= 11) || (x == 11 && y >= 9 && y <= 26) || (y == 17 && x >= 11 && x <= 15) || (x == 18 && y >= 9 && y <= 19) || (y == 19 && x >= 18 && x <= 27) || (x == 20 && y >= 19 && y <= 23) || (y == 23 && x >= 20 && x <= 24) || (x == 24 && y >= 23 && y <= 27) || (y == 27 && x >= 20 && x <= 24)) {
                                    wall = true;
                                }
                            } else if (layer == 1) {
                                if ((x < 3) || (y >= 1 && y <= 5 && x <= 19) || (y >= 6 && y <= 9 && x >= 12 && x <= 19) || (y >= 10 && y <= 19 && x >= 15 && x <= 27) || (y >= 20 && y <= 30 && x >= 24 && x <= 27) || (y == 9 && x >= 3 && x <= 14) || (y == 13 && x >= 6 && x <= 14) || (y == 17 && x >= 11 && x <= 14) || (y == 19 && x >= 6 && x <= 11) || (y == 22 && x >= 3 && x <= 16) || (y == 27 && x >= 6 && x <= 11) || (y == 7 && x >= 22 && x <= 27) || (y == 23 && x >= 20 && x <= 23) || (y == 27 && x >= 16 && x <= 23) || (x == 6 && y >= 13 && y <= 19) || (x == 6 && y >= 24 && y <= 27) || (x == 11 && y >= 13 && y <= 30) || (x == 16 && y >= 22 && y <= 28) || (x == 20 && y >= 20 && y <= 23) || (x == 22 && y >= 3 && y <= 7)) {
                                    wall = true;
                                }
                                // Adds walls at x 9, y 7 and x 9, y 16 on top of the main test;
                                // layer 2 forces the same two cells.
                                if ((y == 7 && x == 9) || (y == 16 && x == 9)) {
                                    wall = true;
                                }
                                // Runs last for this layer, so it wins. At x 22, y 10 the band y
                                // 10..19, x 15..27 first makes a wall, and this line opens it
                                // again; the same happens at y 11, 18 and 19.
                                if (x == 22 && (y == 10 || y == 11 || y == 18 || y == 19)) {
                                    wall = false;
                                }
                            } else if (layer == 2) {
                                if ((x < 3 || x > 27) || (y >= 1 && y <= 5 && x >= 18 && x <= 23) || (y >= 6 && y <= 23 && x >= 11 && x <= 23) || (y >= 9 && y <= 15 && x <= 5) || (y >= 9 && y <= 13 && x >= 6 && x <= 10) || (y >= 18 && y <= 23 && x <= 5) || (y >= 20 && y <= 23 && x >= 6 && x <= 10) || (y >= 24 && y <= 30 && x >= 15 && x <= 23) || (y >= 8 && y <= 22 && x >= 24 && x <= 27) || (y == 3 && x >= 3 && x <= 11) || (y == 25 && x >= 7 && x <= 14) || (y == 27 && x >= 7 && x <= 14) || (y == 24 && x >= 24 && x <= 27) || (x == 7 && y >= 6 && y <= 8) || (x == 11 && y >= 1 && y <= 3) || (x == 7 && y >= 24 && y <= 30 && y != 26)) {
                                    wall = true;
                                }
                                if ((y == 7 && x == 9) || (y == 16 && x == 9)) {
                                    wall = true;
                                }
                                // These openings come after the wall tests, so they override them.
                                // For example x 4, y 9 falls in the band y 9..15, x ≤ 5 and is
                                // then cleared here.
                                if ((x == 4 && (y >= 9 && y <= 10 || y >= 14 && y <= 15)) || (x == 4 && (y >= 18 && y <= 19 || y >= 22 && y <= 23)) || (x == 12 && (y >= 6 && y <= 7 || y >= 22 && y <= 23)) || (x == 26 && (y >= 8 && y <= 9 || y >= 21 && y <= 22)) || (y == 2 && (x >= 18 && x <= 19 || x >= 22 && x <= 23)) || (y == 26 && (x >= 15 && x <= 16 || x >= 22 && x <= 23)) || (y == 29 && (x >= 15 && x <= 16 || x >= 22 && x <= 23))) {
                                    wall = false;
                                }
                            } else if (layer == 3) {
                                // Inverted test: the listed rectangles and short runs are the open
                                // cells, and every other cell is wall. For example x 4, y 16 lies
                                // in y 15..17, x 3..5 and is open, while x 0, y 0 matches nothing
                                // and is a wall.
                                wall = !((y >= 15 && y <= 17 && x >= 3 && x <= 5) || (y >= 14 && y <= 18 && x >= 6 && x <= 10) || (y >= 1 && y <= 8 && x >= 8 && x <= 10) || (y >= 28 && y <= 30 && x >= 3 && x <= 5) || (y >= 1 && y <= 3 && x >= 25 && x <= 27) || (y >= 28 && y <= 30 && x >= 25 && x <= 27) || (y == 2 && ((x >= 11 && x <= 12) || (x >= 23 && x <= 24))) || (y == 29 && ((x >= 6 && x <= 7) || (x >= 23 && x <= 24))) || (x == 4 && ((y >= 18 && y <= 19) || (y >= 26 && y <= 27))) || (x == 26 && ((y >= 4 && y <= 5) || (y >= 26 && y <= 27))));
                            }
                            // Wall cells get 0x80 (128) in plane 1 and open cells get 0. The write
                            // replaces whatever prepare decoded there.
                            short collision = (short) (wall ? 0x80 : 0x00);
                            tiles[layer][1][y][x] = collision;
                            // Plane 0 is cleared on every cell of the four layers except layer 0
                            // at [16][27], which keeps its decoded value.
                            if (!(layer == 0 && y == 16 && x == 27)) {
                                tiles[layer][0][y][x] = 0x0000;
                            }
                        }
                    }
                }
                break;
            }
            case 333: {
                // Sets the height value at index pair (2, 2) to 0.
                weights.setValue(2, 2, 0);
                break;
            }
        }
    }

    /**
     * Region 4 counterpart of applyLayout, called by prepare after the cell decode. It makes
     * single-cell edits to layer 0 and leaves unknown record ids untouched. It needs tiles to be
     * non-null.
     */
    public final void patchTiles() {
        switch (this.recordId) {
            case 478: {
                tiles[0][0][6][3] = 0x0000;
                break;
            }
            case 493: {
                // Writes 0x80 into plane 1 of two layer-0 cells, the same value applyLayout uses
                // for wall cells.
                tiles[0][1][3][10] = (short) 0x80;
                tiles[0][1][13][10] = (short) 0x80;
                break;
            }
            case 495: {
                tiles[0][0][15][9] = 0x0000;
                break;
            }
        }
    }

    /**
     * Returns the array held by this object, so a caller's edits change this map's grid. It is
     * null before prepare has run.
     */
    public final short[][][][] getGrid() {
        return tiles;
    }

    /**
     * Parses the record starting at the store buffer's current position and builds weights and
     * tiles, at most once per instance. It moves the shared buffer's position, last setting it to
     * tableOffset before the HeightMap is built.
     */
    @Override
    public final void prepare() {
        if (loaded) {
            return;
        }
        // Set before any read, so if parsing throws, a later call returns at once instead of
        // retrying, and tiles may still be null.
        loaded = true;

        // store and source are inherited. The buffer's current position must be the first byte of
        // this record, because it becomes the base of every offset below.
        ByteBuffer b = store.getBuffer();
        byte v = source.getRegion();

        // This local is the record start. The four header ints follow it in the buffer's byte
        // order, and the fourth is read only to move past it.
        int baseOffset = b.position();
        int decodeFlags = b.getInt();
        int dataSize = b.getInt();
        int headerExtra = b.getInt();
        b.getInt();

        short h;

        // Outside region 3 the header carries two more shorts: the first is skipped and the
        // second, h, is a count of extra bytes to move past. Region 3 has no such shorts.
        if (v != 3) {
            b.getShort();
            h = b.getShort();
        } else {
            h = 52;
        }

        // Worked example for region 4, with the record at position 1000, first int 64, dataSize
        // 480, third int 96 and h 8. baseOffset is 1000 + 20 + 64 = 1084, decodeFlags 1084 + 480 =
        // 1564 and tableOffset 1564 + 96 = 1660. Adding h gives 1092, 1572 and 1668, and
        // entryCount is 10. The fields baseOffset and decodeFlags hold absolute positions, unlike
        // the locals of the same names.
        this.baseOffset = baseOffset + headerSize + decodeFlags;
        this.decodeFlags = this.baseOffset + dataSize;
        this.tableOffset = this.decodeFlags + headerExtra;
        this.entryCount = dataSize / 48;

        // Outside region 3 the buffer skips the h extra bytes, so the cell grid read next starts
        // after them. The same count is added to all three offsets. The cast makes the call bind
        // to Buffer.position(int).
        if (v != 3) {
            ((Buffer) b).position(b.position() + h);
            this.baseOffset += h;
            this.decodeFlags += h;
            this.tableOffset += h;
        }

        // The cell grid is read from the current position, right after the header, not from
        // baseOffset. The first index varies fastest, so the n-th short (from 0) lands at raw[n %
        // cursor][n / cursor]; for example n = 32 lands at raw[0][1].
        short[][] raw = new short[cursor][flags];

        for (int j = 0; j < flags; j++) {
            for (int i2 = 0; i2 < cursor; i2++) {
                raw[i2][j] = b.getShort();
            }
        }

        ((Buffer) b).position(tableOffset);
        // Jumps to the absolute height table position computed above. The HeightMap is then built
        // from the buffer there, with the region code and record id passed in.
        weights = new HeightMap(v, b, recordId);

        // Per-record height corrections by region and record id. They run before the layer split
        // below, so the highest-sample choice sees the corrected values.
        if (v == 3) {
            switch (recordId) {
                case 28: {
                    weights.fillBands();
                    break;
                }
                case 363: {
                    weights.setBasin();
                    break;
                }
                case 171: {
                    weights.fillBorders();
                    break;
                }
                case 235: {
                    weights.clearColumn();
                    break;
                }
                case 188: {
                    weights.clearAll();
                    break;
                }
                case 373: {
                    weights.setPeak();
                    break;
                }
            }
        } else if (v == 4) {
            // Most region 4 corrections set one value at a fixed index pair; a few call whole-map
            // HeightMap operations instead.
            switch (recordId) {
                case 529: {
                    weights.setValue(2, 10, 3f);
                    break;
                }
                case 84: {
                    weights.setValue(0, 22, 3f);
                    break;
                }
                case 360: {
                    weights.setValue(6, 2, 1f);
                    weights.setValue(8, 2, 1f);
                    break;
                }
                case 414: {
                    weights.setValue(6, 2, 1f);
                    break;
                }
                case 397: {
                    weights.setValue(4, 8, 1f);
                    break;
                }
                case 625: {
                    weights.setValue(0, 25, 2f);
                    weights.setValue(18, 26, 1f);
                    break;
                }
                case 611: {
                    weights.setValue(11, 18, 2f);
                    break;
                }
                case 604: {
                    weights.setValue(18, 1, 1f);
                    break;
                }
                case 584: {
                    weights.setValue(6, 5, 7.5f);
                    weights.setValue(7, 5, 7.5f);
                    break;
                }
                case 583: {
                    weights.setValue(18, 1, 7f);
                    weights.setValue(2, 1, 7f);
                    break;
                }
                case 429: {
                    weights.setValue(6, 27, 1f);
                    break;
                }
                case 254: {
                    weights.fillDiagonal();
                    break;
                }
                case 608: {
                    weights.fillCorners();
                    break;
                }
                case 81: {
                    weights.fillRegion();
                    break;
                }
                case 141: {
                    weights.setValue(18, 14, 0.5f);
                    break;
                }
                case 261: {
                    weights.smoothRows();
                    break;
                }
                case 17: {
                    weights.setValue(27, 28, 5f);
                    break;
                }
                case 237: {
                    weights.fillRidge();
                    break;
                }
                case 523: {
                    weights.fillPlateau();
                    break;
                }
                case 404: {
                    weights.setValue(7, 11, 1f);
                    break;
                }
                case 558: {
                    weights.setValue(31, 13, 0f);
                    break;
                }
                case 481: {
                    weights.smoothColumns();
                    break;
                }
            }
        }

        // Allocates one layer per HeightMap depth, with two planes per layer, each cursor by flags
        // (32 by 32).
        tiles = new short[weights.getDepth()][2][cursor][flags];

        for (int layer = 0; layer < weights.getDepth(); layer++) {
            for (int y = 0; y < flags; y++) {
                for (int x = 0; x < cursor; x++) {
                    short tile = raw[x][y];
                    // Splits the cell: for 0x1234, h2 is 0x34 and i2 is 0x12. Masking after the
                    // shift keeps i2 in 0..255 even for a negative short; for example 0x80FF
                    // (-32513) gives i2 0x80.
                    short h2 = (short) (tile & 0xFF);
                    short i2 = (short) ((tile >> 8) & 0xFF);

                    // Some tiles are kept only on the layer with the highest sample; other layers get a replacement
                    if (weights.getDepth() > 1) {
                        // maxVal starts at -999 and the comparison is strict, so ties keep the
                        // lowest layer index. If every sample is -999 or lower, layer 0 wins.
                        float maxVal = -999f;
                        int maxIdx = 0;
                        float val;
                        // Only the low-byte codes listed here change, and only on layers other
                        // than the winning one, except 0x22: it becomes 8 off the winning layer
                        // and 21 on it. Example with three layers sampling 1.0, 3.0 and 3.0 at a
                        // cell coded 0x75: layer 1 wins, so it keeps 0x75, and layers 0 and 2 get
                        // 0xa8.
                        switch (h2) {
                            case 0x76:
                            case 0x7a: {
                                for (int k = 0; k < weights.getDepth(); k++) {
                                    val = weights.sampleAt(k, x, y);
                                    if (val > maxVal) {
                                        maxVal = val;
                                        maxIdx = k;
                                    }
                                }
                                if (layer != maxIdx) {
                                    h2 = 0;
                                }
                                break;
                            }
                            case 0x75: {
                                for (int k = 0; k < weights.getDepth(); k++) {
                                    val = weights.sampleAt(k, x, y);
                                    if (val > maxVal) {
                                        maxVal = val;
                                        maxIdx = k;
                                    }
                                }
                                if (layer != maxIdx) {
                                    h2 = 0xa8;
                                }
                                break;
                            }
                            case 0x72: {
                                for (int k = 0; k < weights.getDepth(); k++) {
                                    val = weights.sampleAt(k, x, y);
                                    if (val > maxVal) {
                                        maxVal = val;
                                        maxIdx = k;
                                    }
                                }
                                if (layer != maxIdx) {
                                    h2 = 8;
                                }
                                break;
                            }
                            case 0x73:
                            case 0x7c: {
                                for (int k = 0; k < weights.getDepth(); k++) {
                                    val = weights.sampleAt(k, x, y);
                                    if (val > maxVal) {
                                        maxVal = val;
                                        maxIdx = k;
                                    }
                                }
                                if (layer != maxIdx) {
                                    h2 = 0x15;
                                }
                                break;
                            }
                            case 0x7d: {
                                for (int k = 0; k < weights.getDepth(); k++) {
                                    val = weights.sampleAt(k, x, y);
                                    if (val > maxVal) {
                                        maxVal = val;
                                        maxIdx = k;
                                    }
                                }
                                if (layer != maxIdx) {
                                    h2 = 0x21;
                                }
                                break;
                            }
                            case 0x22: {
                                for (int k = 0; k < weights.getDepth(); k++) {
                                    val = weights.sampleAt(k, x, y);
                                    if (val > maxVal) {
                                        maxVal = val;
                                        maxIdx = k;
                                    }
                                }

                                if (layer != maxIdx) {
                                    h2 = 8;
                                } else {
                                    h2 = 21;
                                }
                                break;
                            }
                        }
                    }

                    // In region 4, a cell whose low byte is 62 and high byte 128 has its low byte
                    // cleared; the high byte keeps 128.
                    if (v == 4 && h2 == 62 && i2 == 128) {
                        h2 = 0;
                    }

                    // Stored as [x][y], the same index order as raw.
                    tiles[layer][0][x][y] = h2;
                    tiles[layer][1][x][y] = i2;
                }
            }
        }

        // These calls run after the whole grid is built, so their writes replace decoded cells.
        // Regions other than 3 and 4 get neither call.
        if (v == 3) {
            applyLayout();
        } else if (v == 4) {
            patchTiles();
        }

        // Per-record collision and height fixes
        if (v == 3 && recordId == 435) {
            // Each block edits a 3 by 3 patch of layer 0. The first and third index rows get -128
            // in plane 1 on all three cells. The middle row gets -128 on its first cell and adds
            // 1.0 and 0.5 to the height at its other two; some records also clear plane 0 there.
            // Heights are read back before adding, so the increment stacks on earlier corrections:
            // a value of 2.0 becomes 3.0.
            tiles[0][1][16][10] = -128;
            tiles[0][1][16][11] = -128;
            tiles[0][1][16][12] = -128;
            tiles[0][1][17][10] = -128;
            tiles[0][0][17][11] = 0x0000;
            weights.setValue(17, 11, weights.getValue(17, 11) + 1.0f);
            tiles[0][0][17][12] = 0x0000;
            weights.setValue(17, 12, weights.getValue(17, 12) + 0.5f);
            tiles[0][1][18][10] = -128;
            tiles[0][1][18][11] = -128;
            tiles[0][1][18][12] = -128;
        }
        // Same patch as above, but plane 0 keeps its decoded values.
        if (v == 3 && recordId == 154) {
            tiles[0][1][16][10] = -128;
            tiles[0][1][16][11] = -128;
            tiles[0][1][16][12] = -128;
            tiles[0][1][17][10] = -128;
            weights.setValue(17, 11, weights.getValue(17, 11) + 1.0f);
            weights.setValue(17, 12, weights.getValue(17, 12) + 0.5f);
            tiles[0][1][18][10] = -128;
            tiles[0][1][18][11] = -128;
            tiles[0][1][18][12] = -128;
        }
        if (v == 3 && recordId == 150) {
            tiles[0][1][11][16] = -128;
            tiles[0][1][11][17] = -128;
            tiles[0][1][11][18] = -128;
            tiles[0][1][12][16] = -128;
            tiles[0][0][12][17] = 0x0000;
            weights.setValue(12, 17, weights.getValue(12, 17) + 1.0f);
            tiles[0][0][12][18] = 0x0000;
            weights.setValue(12, 18, weights.getValue(12, 18) + 0.5f);
            tiles[0][1][13][16] = -128;
            tiles[0][1][13][17] = -128;
            tiles[0][1][13][18] = -128;
        }
        if (v == 3 && recordId == 42) {
            tiles[0][1][20][8] = -128;
            tiles[0][1][20][9] = -128;
            tiles[0][1][20][10] = -128;
            tiles[0][1][21][8] = -128;
            weights.setValue(21, 9, weights.getValue(21, 9) + 1.0f);
            weights.setValue(21, 10, weights.getValue(21, 10) + 0.5f);
            tiles[0][1][22][8] = -128;
            tiles[0][1][22][9] = -128;
            tiles[0][1][22][10] = -128;
        }
        // Partial form: only the three plane-1 cells of index row 31 are set, and heights are
        // unchanged.
        if (v == 3 && recordId == 90) {
            tiles[0][1][31][2] = -128;
            tiles[0][1][31][3] = -128;
            tiles[0][1][31][4] = -128;
        }
        // Partial form starting at index row 0: one plane-1 cell and the two height increments
        // there, then a full plane-1 row at index 1.
        if (v == 3 && recordId == 91) {
            tiles[0][1][0][2] = -128;
            weights.setValue(0, 3, weights.getValue(0, 3) + 1.0f);
            weights.setValue(0, 4, weights.getValue(0, 4) + 0.5f);
            tiles[0][1][1][2] = -128;
            tiles[0][1][1][3] = -128;
            tiles[0][1][1][4] = -128;
        }
        if (v == 3 && recordId == 643) {
            tiles[0][1][6][3] = -128;
            tiles[0][1][6][4] = -128;
            tiles[0][1][6][5] = -128;
            tiles[0][1][7][3] = -128;
            tiles[0][0][7][4] = 0x0000;
            weights.setValue(7, 4, weights.getValue(7, 4) + 1.0f);
            tiles[0][0][7][5] = 0x0000;
            weights.setValue(7, 5, weights.getValue(7, 5) + 0.5f);
            tiles[0][1][8][3] = -128;
            tiles[0][1][8][4] = -128;
            tiles[0][1][8][5] = -128;
        }
        if (v == 3 && recordId == 26) {
            tiles[0][1][6][13] = -128;
            tiles[0][1][6][14] = -128;
            tiles[0][1][6][15] = -128;
            tiles[0][1][7][13] = -128;
            weights.setValue(7, 14, weights.getValue(7, 14) + 1.0f);
            weights.setValue(7, 15, weights.getValue(7, 15) + 0.5f);
            tiles[0][1][8][13] = -128;
            tiles[0][1][8][14] = -128;
            tiles[0][1][8][15] = -128;
        }
        if (v == 3 && recordId == 65) {
            tiles[0][1][17][12] = -128;
            tiles[0][1][17][13] = -128;
            tiles[0][1][17][14] = -128;
            tiles[0][1][18][12] = -128;
            weights.setValue(18, 13, weights.getValue(18, 13) + 1.0f);
            weights.setValue(18, 14, weights.getValue(18, 14) + 0.5f);
            tiles[0][1][19][12] = -128;
            tiles[0][1][19][13] = -128;
            tiles[0][1][19][14] = -128;
        }
        if (v == 3 && recordId == 343) {
            tiles[0][1][5][26] = -128;
            tiles[0][1][5][27] = -128;
            tiles[0][1][5][28] = -128;
            tiles[0][1][6][26] = -128;
            weights.setValue(6, 27, weights.getValue(6, 27) + 1.0f);
            weights.setValue(6, 28, weights.getValue(6, 28) + 0.5f);
            tiles[0][1][7][26] = -128;
            tiles[0][1][7][27] = -128;
            tiles[0][1][7][28] = -128;
        }
        if (v == 3 && recordId == 107) {
            tiles[0][1][15][3] = -128;
            tiles[0][1][15][4] = -128;
            tiles[0][1][15][5] = -128;
            tiles[0][1][16][3] = -128;
            tiles[0][0][16][4] = 0x0000;
            weights.setValue(16, 4, weights.getValue(16, 4) + 1.0f);
            tiles[0][0][16][5] = 0x0000;
            weights.setValue(16, 5, weights.getValue(16, 5) + 0.5f);
            tiles[0][1][17][3] = -128;
            tiles[0][1][17][4] = -128;
            tiles[0][1][17][5] = -128;
        }
        if (v == 3 && recordId == 13) {
            tiles[0][1][7][20] = -128;
            tiles[0][1][7][21] = -128;
            tiles[0][1][7][22] = -128;
            tiles[0][1][8][20] = -128;
            weights.setValue(8, 21, weights.getValue(8, 21) + 1.0f);
            weights.setValue(8, 22, weights.getValue(8, 22) + 0.5f);
            tiles[0][1][9][20] = -128;
            tiles[0][1][9][21] = -128;
            tiles[0][1][9][22] = -128;
        }
        if (v == 3 && recordId == 163) {
            tiles[0][1][7][27] = -128;
            tiles[0][1][7][28] = -128;
            tiles[0][1][7][29] = -128;
            tiles[0][1][8][27] = -128;
            weights.setValue(8, 28, weights.getValue(8, 28) + 1.0f);
            weights.setValue(8, 29, weights.getValue(8, 29) + 0.5f);
            tiles[0][1][9][27] = -128;
            tiles[0][1][9][28] = -128;
            tiles[0][1][9][29] = -128;
        }
        // Region 4 blocks use the same patch shape; this one also clears plane 0 at the two raised
        // cells.
        if (v == 4 && recordId == 607) {
            tiles[0][1][16][20] = -128;
            tiles[0][1][16][21] = -128;
            tiles[0][1][16][22] = -128;
            tiles[0][1][17][20] = -128;
            tiles[0][0][17][21] = 0x0000;
            weights.setValue(17, 21, weights.getValue(17, 21) + 1.0f);
            tiles[0][0][17][22] = 0x0000;
            weights.setValue(17, 22, weights.getValue(17, 22) + 0.5f);
            tiles[0][1][18][20] = -128;
            tiles[0][1][18][21] = -128;
            tiles[0][1][18][22] = -128;
        }
        if (v == 4 && recordId == 49) {
            tiles[0][1][19][10] = -128;
            tiles[0][1][19][11] = -128;
            tiles[0][1][19][12] = -128;
            tiles[0][1][20][10] = -128;
            weights.setValue(20, 11, weights.getValue(20, 11) + 1.0f);
            weights.setValue(20, 12, weights.getValue(20, 12) + 0.5f);
            tiles[0][1][21][10] = -128;
            tiles[0][1][21][11] = -128;
            tiles[0][1][21][12] = -128;
        }
        if (v == 3 && recordId == 123) {
            tiles[0][1][14][10] = -128;
            tiles[0][1][14][11] = -128;
            tiles[0][1][14][12] = -128;
            tiles[0][1][15][10] = -128;
            weights.setValue(15, 11, weights.getValue(15, 11) + 1.0f);
            weights.setValue(15, 12, weights.getValue(15, 12) + 0.5f);
            tiles[0][1][16][10] = -128;
            tiles[0][1][16][11] = -128;
            tiles[0][1][16][12] = -128;
        }
        if (v == 4 && recordId == 56) {
            tiles[0][1][18][3] = -128;
            tiles[0][1][18][4] = -128;
            tiles[0][1][18][5] = -128;
            tiles[0][1][19][3] = -128;
            weights.setValue(19, 4, weights.getValue(19, 4) + 1.0f);
            weights.setValue(19, 5, weights.getValue(19, 5) + 0.5f);
            tiles[0][1][20][3] = -128;
            tiles[0][1][20][4] = -128;
            tiles[0][1][20][5] = -128;
        }
        if (v == 4 && recordId == 76) {
            tiles[0][1][14][8] = -128;
            tiles[0][1][14][9] = -128;
            tiles[0][1][14][10] = -128;
            tiles[0][1][15][8] = -128;
            weights.setValue(15, 9, weights.getValue(15, 9) + 1.0f);
            weights.setValue(15, 10, weights.getValue(15, 10) + 0.5f);
            tiles[0][1][16][8] = -128;
            tiles[0][1][16][9] = -128;
            tiles[0][1][16][10] = -128;
        }
        if (v == 4 && recordId == 45) {
            tiles[0][1][27][26] = -128;
            tiles[0][1][27][27] = -128;
            tiles[0][1][27][28] = -128;
            tiles[0][1][28][26] = -128;
            weights.setValue(28, 27, weights.getValue(28, 27) + 1.0f);
            weights.setValue(28, 28, weights.getValue(28, 28) + 0.5f);
            tiles[0][1][29][26] = -128;
            tiles[0][1][29][27] = -128;
            tiles[0][1][29][28] = -128;
        }
        if (v == 4 && recordId == 618) {
            tiles[0][1][16][15] = -128;
            tiles[0][1][16][16] = -128;
            tiles[0][1][16][17] = -128;
            tiles[0][1][17][15] = -128;
            weights.setValue(17, 16, weights.getValue(17, 16) + 1.0f);
            weights.setValue(17, 17, weights.getValue(17, 17) + 0.5f);
            tiles[0][1][18][15] = -128;
            tiles[0][1][18][16] = -128;
            tiles[0][1][18][17] = -128;
        }
        if (v == 4 && recordId == 596) {
            tiles[0][1][25][7] = -128;
            tiles[0][1][25][8] = -128;
            tiles[0][1][25][9] = -128;
            tiles[0][1][26][7] = -128;
            tiles[0][0][26][8] = 0x0000;
            weights.setValue(26, 8, weights.getValue(26, 8) + 1.0f);
            tiles[0][0][26][9] = 0x0000;
            weights.setValue(26, 9, weights.getValue(26, 9) + 0.5f);
            tiles[0][1][27][7] = -128;
            tiles[0][1][27][8] = -128;
            tiles[0][1][27][9] = -128;
        }
        // Same partial form as record 90, for region 4 at index row 31.
        if (v == 4 && recordId == 102) {
            tiles[0][1][31][17] = -128;
            tiles[0][1][31][18] = -128;
            tiles[0][1][31][19] = -128;
        }
        // Same partial form as record 91, for region 4 starting at index row 0.
        if (v == 4 && recordId == 103) {
            tiles[0][1][0][17] = -128;
            weights.setValue(0, 18, weights.getValue(0, 18) + 1.0f);
            weights.setValue(0, 19, weights.getValue(0, 19) + 0.5f);
            tiles[0][1][1][17] = -128;
            tiles[0][1][1][18] = -128;
            tiles[0][1][1][19] = -128;
        }
        if (v == 4 && recordId == 110) {
            tiles[0][1][23][19] = -128;
            tiles[0][1][23][20] = -128;
            tiles[0][1][23][21] = -128;
            tiles[0][1][24][19] = -128;
            weights.setValue(24, 20, weights.getValue(24, 20) + 1.0f);
            weights.setValue(24, 21, weights.getValue(24, 21) + 0.5f);
            tiles[0][1][25][19] = -128;
            tiles[0][1][25][20] = -128;
            tiles[0][1][25][21] = -128;
        }
        if (v == 4 && recordId == 505) {
            tiles[0][1][5][10] = -128;
            tiles[0][1][5][11] = -128;
            tiles[0][1][5][12] = -128;
            tiles[0][1][6][10] = -128;
            tiles[0][0][6][11] = 0x0000;
            weights.setValue(6, 11, weights.getValue(6, 11) + 1.0f);
            tiles[0][0][6][12] = 0x0000;
            weights.setValue(6, 12, weights.getValue(6, 12) + 0.5f);
            tiles[0][1][7][10] = -128;
            tiles[0][1][7][11] = -128;
            tiles[0][1][7][12] = -128;
        }
        // Only the first two rows of the patch are applied; the second of them is index row 31.
        if (v == 4 && recordId == 113) {
            tiles[0][1][30][20] = -128;
            tiles[0][1][30][21] = -128;
            tiles[0][1][30][22] = -128;
            tiles[0][1][31][20] = -128;
            weights.setValue(31, 21, weights.getValue(31, 21) + 1.0f);
            weights.setValue(31, 22, weights.getValue(31, 22) + 0.5f);
        }
        // Only three plane-1 cells in index row 0 are set.
        if (v == 4 && recordId == 112) {
            tiles[0][1][0][20] = -128;
            tiles[0][1][0][21] = -128;
            tiles[0][1][0][22] = -128;
        }
        if (v == 4 && recordId == 27) {
            tiles[0][1][5][11] = -128;
            tiles[0][1][5][12] = -128;
            tiles[0][1][5][13] = -128;
            tiles[0][1][6][11] = -128;
            weights.setValue(6, 12, weights.getValue(6, 12) + 1.0f);
            weights.setValue(6, 13, weights.getValue(6, 13) + 0.5f);
            tiles[0][1][7][11] = -128;
            tiles[0][1][7][12] = -128;
            tiles[0][1][7][13] = -128;
        }
        if (v == 4 && recordId == 31) {
            tiles[0][1][13][7] = -128;
            tiles[0][1][13][8] = -128;
            tiles[0][1][13][9] = -128;
            tiles[0][1][14][7] = -128;
            weights.setValue(14, 8, weights.getValue(14, 8) + 1.0f);
            weights.setValue(14, 9, weights.getValue(14, 9) + 0.5f);
            tiles[0][1][15][7] = -128;
            tiles[0][1][15][8] = -128;
            tiles[0][1][15][9] = -128;
        }
        if (v == 3 && recordId == 562) {
            tiles[0][1][13][11] = -128;
            tiles[0][1][13][12] = -128;
            tiles[0][1][13][13] = -128;
            tiles[0][1][14][11] = -128;
            tiles[0][0][14][12] = 0x0000;
            weights.setValue(14, 12, weights.getValue(14, 12) + 1.0f);
            tiles[0][0][14][13] = 0x0000;
            weights.setValue(14, 13, weights.getValue(14, 13) + 0.5f);
            tiles[0][1][15][11] = -128;
            tiles[0][1][15][12] = -128;
            tiles[0][1][15][13] = -128;
        }
        // A second block with the same condition as the one above. Both run, so record 562 gets
        // two patches: index rows 13 to 15 and 17 to 19.
        if (v == 3 && recordId == 562) {
            tiles[0][1][17][11] = -128;
            tiles[0][1][17][12] = -128;
            tiles[0][1][17][13] = -128;
            tiles[0][1][18][11] = -128;
            tiles[0][0][18][12] = 0x0000;
            weights.setValue(18, 12, weights.getValue(18, 12) + 1.0f);
            tiles[0][0][18][13] = 0x0000;
            weights.setValue(18, 13, weights.getValue(18, 13) + 0.5f);
            tiles[0][1][19][11] = -128;
            tiles[0][1][19][12] = -128;
            tiles[0][1][19][13] = -128;
        }
        if (v == 3 && recordId == 666) {
            tiles[0][1][6][7] = -128;
            tiles[0][1][6][8] = -128;
            tiles[0][1][6][9] = -128;
            tiles[0][1][7][7] = -128;
            tiles[0][0][7][8] = 0x0000;
            weights.setValue(7, 8, weights.getValue(7, 8) + 1.0f);
            tiles[0][0][7][9] = 0x0000;
            weights.setValue(7, 9, weights.getValue(7, 9) + 0.5f);
            tiles[0][1][8][7] = -128;
            tiles[0][1][8][8] = -128;
            tiles[0][1][8][9] = -128;
        }
        if (v == 3 && recordId == 444) {
            tiles[0][1][16][11] = -128;
            tiles[0][1][16][12] = -128;
            tiles[0][1][16][13] = -128;
            tiles[0][1][17][11] = -128;
            tiles[0][0][17][12] = 0x0000;
            weights.setValue(17, 12, weights.getValue(17, 12) + 1.0f);
            tiles[0][0][17][13] = 0x0000;
            weights.setValue(17, 13, weights.getValue(17, 13) + 0.5f);
            tiles[0][1][18][11] = -128;
            tiles[0][1][18][12] = -128;
            tiles[0][1][18][13] = -128;
        }
    }
}
