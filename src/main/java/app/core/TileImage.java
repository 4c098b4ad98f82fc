/*
 * Packs several unrelated tile, board, view and text objects into one class. The final kind, fixed
 * by the chosen constructor, decides how the untyped dim, extra, data and source fields are read.
 * Kind 5 is a 5x5 board of TileCell values in source: applyCellChange drives it through the cell
 * queries and reports moves through AppState.licenseState. Kind 7 holds 8x8 tile graphics in data
 * with the packing mode in source, which drawTiles, decodeTile, decodeAll and renderScreen turn
 * into Bitmap2 pixels. Each method casts the fields for its own kind and fails on objects built
 * for another kind.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.badlogic.gdx.graphics.Color;

import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class TileImage implements WindowInsetsListener, BitmapSource {

    /**
     * Records which constructor built the object, and so how the other four fields are typed.
     * createPixmap switches on it, treating 8 as a ribbon and every other value as a screen
     * render.
     */
    public final int kind;

    /**
     * Meaning depends on kind: the board level clamped to 1..8, the tile column count, a base view
     * height (a negative value skips the height change), the ribbon entry base for dim + 16, the
     * screen tile offset, a glyph-table value, or the read position in the first text.
     */
    public int dim;

    /**
     * Meaning depends on kind: the fourth pattern value, the tile row count, a base top padding,
     * the palette row to swap or the screen palette offset, the glyph entry count, an XML resource
     * id (-1 if absent), or the read position in the second text.
     */
    public int extra;

    public Object data;

    public Object source;

    public TileImage() {
        this.kind = 4;
    }

    public TileImage(int level, MenuCursor board) {
        this.kind = 5;
        // Only the stored level is clamped. The pattern table below is indexed with the raw level,
        // so level must already be a valid 1-based index into GameAssets.PATTERNS.
        this.dim = Math.min(Math.max(1, level), 8);
        this.data = board;
        // The 25 cells form the 5x5 grid addressed by cellAt, and each starts inactive at level 1.
        this.source = new TileCell[25];
        for (int i = 0; i < ((TileCell[]) this.source).length; i++) {
            TileCell cell = new TileCell();
            cell.level = 1;
            cell.active = false;
            cell.spare = 0;
            ((TileCell[]) this.source)[i] = cell;
        }
        // Remembers indices already given a level, so no cell is assigned twice. The three counts
        // in pattern[0..2] must total at most 25, or the retry loop never ends.
        SparseIntSet used = new SparseIntSet();
        int[][] patterns = GameAssets.PATTERNS[level - 1];
        int[] pattern = patterns[RandomUtil.nextBelow(patterns.length)];
        int group = 0;
        // Groups 0, 1 and 2 place pattern[group] cells at levels 2, 3 and 0 through (group + 2) %
        // 4. For example, pattern {3, 1, 4, 5} makes three level-2 cells, one level-3 cell and
        // four level-0 cells, leaves 17 at level 1, and stores 5 in extra.
        while (group < 3) {
            int placed = 0;
            while (placed < pattern[group]) {
                int index;
                // Draws random indices until one that has not been used before is accepted.
                do {
                    index = RandomUtil.nextBelow(25);
                } while (!used.add(index));

                ((TileCell[]) this.source)[index].level = (group + 2) % 4;
                placed = placed + 1;
            }

            group = group + 1;
        }

        this.extra = pattern[3];
    }

    public TileImage(Context context, XmlResourceParser xmlResourceParser) {
        this.kind = 0;
        this.data = new ArrayList<>();
        // -1 marks that no resource id was given.
        this.extra = -1;
        // Only attributes actually present are visited through getIndex, and only indices 0 and 1
        // of StyleAttrs2.ATTRS are handled.
        TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), StyleAttrs2.ATTRS);
        int count = attributes.getIndexCount();
        int i = 0;
        while (i < count) {
            int index = attributes.getIndex(i);
            if (index == 0) {
                this.dim = attributes.getResourceId(index, this.dim);
            } else if (index == 1) {
                this.extra = attributes.getResourceId(index, this.extra);
                // When the id names a layout resource, the layout is inflated without a parent,
                // and its root, which must be a ConstraintLayout, is read into a LayoutHolder kept
                // in source. Other resource types leave source null.
                String typeName = context.getResources().getResourceTypeName(this.extra);
                context.getResources().getResourceName(this.extra);
                if ("layout".equals(typeName)) {
                    this.source = new LayoutHolder();
                    ((LayoutHolder) this.source).readFrom(((ConstraintLayout) LayoutInflater.from(context).inflate(this.extra, null)));
                }
            }

            i = i + 1;
        }

        // Returns the TypedArray to the framework; it must not be used after this.
        attributes.recycle();
    }

    public TileImage(EndIconLayout owner, TintTypedArray reader) {
        this.kind = 3;
        this.data = new SparseArray<>();
        this.source = owner;
        // Reads two integers from the reader, defaulting to 0, and keeps the owner layout in
        // source.
        this.dim = reader.getInt(28, 0);
        this.extra = reader.getInt(52, 0);
    }

    public TileImage(int offset, int columns, int rows, ComponentFactory5 mode, ByteBuffer buffer) {
        this.kind = 7;
        this.dim = columns;
        this.extra = rows;
        // LIGHTWEIGHT packs two pixels per byte, so an 8x8 tile is 32 bytes; HEAVY uses one byte
        // per pixel, so a tile is 64 bytes. For example, 4 columns by 2 rows read 256 or 512 raw
        // bytes.
        if (mode == ComponentFactory5.LIGHTWEIGHT) {
            ((Buffer) buffer).position(offset);
            // A compressed block is decompressed from offset, and its decompressed length, not
            // columns and rows, sets how much tile data there is.
            if (AddressUtil.compressionType(buffer, ColorMode.STANDARD) > 0) {
                this.data = AddressUtil.decompress(buffer, offset);
            } else {
                byte[] bytes = new byte[((columns * rows) * 32)];
                this.data = bytes;
                // Reads from offset and advances the buffer; if fewer bytes remain than requested,
                // BufferUnderflowException is thrown.
                buffer.get(bytes);
            }

        } else if (mode == ComponentFactory5.HEAVY) {
            ((Buffer) buffer).position(offset);
            if (AddressUtil.compressionType(buffer, ColorMode.STANDARD) > 0) {
                this.data = AddressUtil.decompress(buffer, offset);
            } else {
                byte[] bytes = new byte[((columns * rows) * 64)];
                this.data = bytes;
                buffer.get(bytes);
            }

        } else {
            // Any other mode throws, so a finished kind-7 object always has source set to
            // LIGHTWEIGHT or HEAVY.
            throw new RuntimeException("uhhh");
        }
        this.source = mode;
    }

    public TileImage(ArchiveReader archive) {
        this.kind = 6;
        ByteBuffer buffer = archive.littleEndianBuffer();
        ((Buffer) buffer).position(archive.glyphTableOffset);
        // The glyph table is a 4-byte header kept in data, then dim and the entry count extra as
        // ints, then 16-byte entries.
        byte[] header = new byte[4];
        this.data = header;
        buffer.get(header);
        this.dim = buffer.getInt();
        this.extra = buffer.getInt();
        this.source = new PrefixSumBuffer[this.extra];
        int i = 0;
        // Java evaluates the two getInt arguments left to right, and the remaining 8 bytes of each
        // entry are skipped. For example, extra = 3 spans 48 bytes after the 12-byte header.
        while (i < this.extra) {
            ((PrefixSumBuffer[]) this.source)[i] = new PrefixSumBuffer(archive, buffer.getInt(), buffer.getInt(), 4);
            ((Buffer) buffer).position((buffer.position() + 8));
            i = i + 1;
        }

    }

    public TileImage(Object bg, Object tileData, int startArg, int endArg, int kind) {
        // Sets every field as given. createPixmap expects kind 8 to carry a RomDirectory in data,
        // and any other kind a BufferSource.
        this.kind = kind;
        this.source = bg;
        this.data = tileData;
        this.dim = startArg;
        this.extra = endArg;
    }

    public TileImage(TileSource bgSource, int startArg, View tileData, int endArg) {
        // This is the form applyWindowInsets expects: data is the view, dim its base height and
        // extra its base top padding.
        this.kind = 2;
        this.source = bgSource;
        this.dim = startArg;
        this.data = tileData;
        this.extra = endArg;
    }

    public TileImage(URL url, int i, int i2) {
        this.kind = 10;
        this.data = url;
        this.dim = i;
        this.extra = i2;
    }


    @Override
    public final WindowInsetHolder applyWindowInsets(View view, WindowInsetHolder windowInsets) {
        // The top inset for mask 519 is added to the stored base values, not to the view's current
        // ones, so repeated inset passes do not add up. For example, dim 56, extra 8 and a 24 px
        // inset give height 80 and top padding 32.
        int top = windowInsets.impl.getInsetsForType(519).top;
        // A negative dim leaves the height alone, and only the padding changes.
        if (this.dim >= 0) {
            ((View) this.data).getLayoutParams().height = (this.dim + top);
            View resized = (View) this.data;
            // Setting the same params object back makes the view request a layout with the new
            // height.
            resized.setLayoutParams(resized.getLayoutParams());
        }

        View target = (View) this.data;
        target.setPadding(target.getPaddingLeft(), this.extra + top, ((View) this.data).getPaddingRight(), ((View) this.data).getPaddingBottom());
        // The insets are returned unchanged, so they are not consumed here.
        return windowInsets;
    }

    public final int countActiveCells() {
        // Counts only active cells above level 0, so activated level-0 cells are not counted.
        int count = 0;
        TileCell[] cells = (TileCell[]) this.source;
        for (TileCell tileCell : cells) {
            if (tileCell.active && tileCell.level > 0) {
                count = count + 1;
            }
        }
        return count;
    }

    public final void drawTiles(Bitmap2 bitmap, int x, int y, int tileIndex, Palette tileSet, int paletteOffset, boolean flipX, boolean flipY) {
        // Draws one tile at (x, y). If a byte position falls past the end of data, the tile ends
        // early and its remaining pixels are not drawn.
        int bytesPerTile = 64;
        if (source == ComponentFactory5.LIGHTWEIGHT) {
            bytesPerTile = 32;
        }
        // For example, tileIndex 3 in LIGHTWEIGHT covers bytes 96 to 127, with four bytes per
        // pixel row.
        int start = tileIndex * bytesPerTile;
        int column = 0;
        int row = 0;
        for (int i = start; i < (bytesPerTile + start); i = i + 1) {
            byte[] bytes = (byte[]) data;
            if (i >= bytes.length) {
                break;
            }
            if (source == ComponentFactory5.LIGHTWEIGHT) {
                // two 4-bit pixels per byte, low nibble first
                byte packed = bytes[i];
                int low = packed & 0xf;
                int high = (packed >> 4) & 0xf;
                // In this mode colour index 0 is transparent and skipped; any other index selects
                // palette entry value + paletteOffset.
                if (low > 0) {
                    bitmap.drawPixel(x + (flipX ? 7 - column : column), y + (flipY ? 7 - row : row), tileSet.colors[low + paletteOffset]);
                }
                if (high > 0) {
                    // Mirroring maps column c to 7 - c, so the high nibble of the first byte in a
                    // row lands at column 6 when flipped.
                    int highColumn = column + 1;
                    if (flipX) {
                        highColumn = 7 - highColumn;
                    }
                    bitmap.drawPixel(x + highColumn, y + (flipY ? 7 - row : row), tileSet.colors[high + paletteOffset]);
                }
                column += 2;
            } else {
                // In HEAVY mode every byte is drawn, 0 included, as an unsigned index plus
                // paletteOffset.
                int pixelX = x + (flipX ? 7 - column : column);
                int pixelY = y + (flipY ? 7 - row : row);
                int colorIndex = (bytes[i] & 0xff) + paletteOffset;
                bitmap.drawPixel(pixelX, pixelY, tileSet.colors[colorIndex]);
                column += 1;
            }
            // After 8 pixels, drawing moves to the next row of the tile.
            if (column != 8) {
                continue;
            }
            row += 1;
            column = 0;
        }
    }

    public final boolean allCellsSingle() {
        // Returns false if any inactive cell is above level 1, so it is true once every level-2
        // and level-3 cell is active. A board with no such cells is true at once.
        for (TileCell cell : (TileCell[]) this.source) {
            if (!cell.active && cell.level > 1) {
                return false;
            }
        }
        return true;
    }

    public final Bitmap2 decodeTile(int tileIndex, Palette palette) {
        // LIGHTWEIGHT tiles use palette entries 0-15 directly, with no offset.
        if (this.source == ComponentFactory5.LIGHTWEIGHT) {
            Bitmap2 tile = new Bitmap2(8, 8, PixelFormat.RGBA8888);
            boolean hasPixels = false;
            for (int row = 0; row < 8; row++) {
                for (int pair = 0; pair < 8 >> 1; pair++) {
                    // The byte position comes from the row (4 bytes per row), the tile base
                    // tileIndex * 32 and the pair within the row. Positions past data read as 0,
                    // which is transparent.
                    int offset = ConversionUtils.multiplyAndAddOffsets(row, 4, tileIndex * 32, pair);
                    byte packed = offset >= ((byte[]) this.data).length ? 0 : ((byte[]) this.data)[offset];
                    int low = packed & 0xf;
                    int high = (packed >> 4) & 0xf;
                    if (low > 0) {
                        tile.drawPixel(pair << 1, row, palette.colors[low]);
                        hasPixels = true;
                    }
                    if (high > 0) {
                        tile.drawPixel((pair << 1) + 1, row, palette.colors[high]);
                        hasPixels = true;
                    }
                }
            }

            // A tile with only index-0 pixels is disposed and null is returned, so callers must
            // check for null.
            if (!hasPixels) {
                tile.dispose();
                tile = null;
            }

            return tile;
        } else {
            // A HEAVY tile is never null: every pixel is drawn, and bytes past data use palette
            // entry 0.
            Bitmap2 tile = new Bitmap2(8, 8, PixelFormat.RGBA8888);
            int row = 0;
            while (row < 8) {
                int column = 0;
                while (column < 8) {
                    int offset = ConversionUtils.multiplyAndAddOffsets(row, 8, tileIndex * 64, column);
                    byte value = offset >= ((byte[]) this.data).length ? 0 : ((byte[]) this.data)[offset];
                    // & 255 makes the byte unsigned, so byte -1 selects entry 255.
                    tile.drawPixel(column, row, palette.colors[value & 255]);
                    column++;
                }

                row++;
            }

            return tile;
        }
    }

    public final TileCell cellAt(int x, int y) {
        // Row-major over the 5x5 board with x as the row, so (2, 3) is index 13. Values outside
        // 0..4 reach the wrong cell or throw ArrayIndexOutOfBoundsException.
        return ((TileCell[]) this.source)[(x * 5) + y];
    }

    @Override
    public final Bitmap2 createPixmap() {
        switch (kind) {
            case 8:
                PaletteDecoder ribbonPalette = null;
                ImageDecoder spriteTexture = null;
                // A RuntimeException from either lookup is logged and leads to the blank fallback
                // below instead of propagating.
                try {
                    BufferSlice paletteSlice = ((RomDirectory) data).getEntry(6);
                    ribbonPalette = new PaletteDecoder(paletteSlice);
                    BufferSlice imageSlice = ((RomDirectory) data).getEntry(dim + 16);
                    spriteTexture = new ImageDecoder(imageSlice, false);
                } catch (RuntimeException e) {
                    SpriteMap.LOG.warn("skipping ribbon", e);
                }

                Bitmap2 result;
                if (ribbonPalette == null || spriteTexture == null) {
                    // The fallback is a 32x32 RGBA4444 image filled opaque white.
                    int size = 32;
                    Bitmap2 blank = new Bitmap2(size, size, PixelFormat.RGBA4444);
                    blank.color = Color.rgba8888(1f, 1f, 1f, 1f);
                    blank.pixmap.clear(blank.color);
                    result = blank;
                } else {
                    if (extra != 0) {
                        // swap palette row "extra" with the first row, keeping entry 0 of each
                        Color2[] colors = ribbonPalette.pixels[0];
                        // For example, extra 2 gives swapStart 32: entries 1-15 take the old
                        // entries 33-47, and entries 33-47 take the old 1-15. Both rows are copied
                        // first, so no write reads a value that was already overwritten.
                        int swapStart = 16 * extra;
                        Color2[] firstRow = Arrays.copyOfRange(colors, 0, 16);
                        Color2[] swapRow = Arrays.copyOfRange(colors, swapStart, swapStart + 16);
                        int i = 1;
                        for (int j = 1; j < 16; j++) {
                            colors[j] = swapRow[j];
                        }
                        for (; i < 16; i++) {
                            colors[i + swapStart] = firstRow[i];
                        }
                        ribbonPalette.pixels[0] = colors;
                    }
                    spriteTexture.setStartLevel(32);
                    spriteTexture.setLimit(32);
                    result = spriteTexture.toTexture(ribbonPalette);
                    result.setBlending(Blending.None);
                    // Every pixel exactly equal to the first constant is rewritten with the
                    // second, across all 32x32 positions.
                    int column = 0;
                    while (true) {
                        if (column >= 32) {
                            break;
                        }
                        int row = 0;
                        while (true) {
                            if (row >= 32) {
                                break;
                            }
                            if (result.pixmap.getPixel(column, row) == -2004313857) {
                                result.drawPixel(column, row, -1061097472);
                            }
                            row = row + 1;
                        }
                        column = column + 1;
                    }
                }
                return result;
            default:
                // Here data is a BufferSource. A one-tile LIGHTWEIGHT image read from offset dim
                // supplies the tiles (only 32 bytes when uncompressed), the MAIN-scope address
                // gives the map and extra is the palette offset. The result is a 256x160 screen of
                // 32x20 map cells.
                ByteBuffer byteBuffer = ((BufferSource) this.data).getBuffer();
                return TileImage.renderScreen((BufferSource) this.data, new TileImage(this.dim, 1, 1, ComponentFactory5.LIGHTWEIGHT, byteBuffer), ((BufferSource) this.data).scope.resolve(VariableScope.MAIN), this.extra, 256, 160, ComponentFactory5.LIGHTWEIGHT, null);
        }
    }

    public final boolean hasEmptyRequired() {
        // True as soon as any active cell is level 0; otherwise it returns allCellsSingle, so it
        // is also true once every level-2 and level-3 cell is active.
        for (TileCell cell : (TileCell[]) this.source) {
            if (cell.active && cell.level == 0) {
                return true;
            }
        }
        return this.allCellsSingle();
    }

    public final void applyCellChange(int x, int y) {
        // The check runs before the cell is marked, so a move on a finished board changes nothing.
        if (hasEmptyRequired()) {
            return;
        }
        cellAt(x, y).active = true;
        // Checked again after activation, because this move may have revealed the last level-2 or
        // level-3 cell.
        if (allCellsSingle()) {
            // Sends the clamped level and cellProduct; for example, active levels 2, 3 and 3 give
            // 18.
            AppState.licenseState.sendMove(Tier5.LEVEL_2, ((byte) this.dim), ((short) cellProduct()));
            MenuCursor board = (MenuCursor) this.data;
            int tilesUnlocked = board.lastKeyCode;
            int puzzlesCleared = board.pendingFlag;
            boolean stateAllSingle = board.stateSource.allCellsSingle();
            int activeCount = board.stateSource.countActiveCells();
            // The board's own state object decides the follow-up. limitReached needs that state to
            // be all single, with more than 6 active cells and more than 3 cleared.
            boolean limitReached = stateAllSingle && activeCount + 1 > 7 && puzzlesCleared + 1 > 4;
            if (!limitReached) {
                // tilesUnlocked is a local copy, and the board's field is not written. When all
                // single, it rises by one up to 8; otherwise it becomes activeCount capped by its
                // current value and at least 1. For example, lastKeyCode 7 with all single gives
                // 8, so the -8 move is sent.
                if (stateAllSingle) {
                    if (tilesUnlocked < 8) {
                        tilesUnlocked += 1;
                    }
                } else {
                    tilesUnlocked = Math.max(Math.min(activeCount, tilesUnlocked), 1);
                }
                if (tilesUnlocked != 8) {
                    return;
                }
            }
            // Reached either when limitReached holds or when tilesUnlocked is exactly 8.
            AppState.licenseState.sendMove(Tier5.LEVEL_2, ((byte) -8), ((short) 0));
            return;
        }
        // When some level 2+ cells are still inactive, the -9 move is sent only while the board's
        // timer runs.
        if (((MenuCursor) this.data).timer.running) {
            AppState.licenseState.sendMove(Tier5.LEVEL_2, ((byte) -9), ((short) 0));
        }
    }

    public final Bitmap2 decodeAll(Palette tileSet) {
        Bitmap2 bitmap;
        if (this.source == ComponentFactory5.LIGHTWEIGHT) {
            // Width is dim tiles of 8 pixels, and height counts whole tile rows from the byte
            // length. For example, dim 4 and 1024 bytes (32 tiles) give (512 / 4) * 8 / 16 = 64
            // pixels, which is eight tile rows.
            bitmap = new Bitmap2(this.dim * 8, ((((byte[]) this.data).length / 2) / this.dim) * 8 / 16, PixelFormat.RGBA8888);
            int index = 0;
            int x = 0;
            int y = 0;
            // Pixels are walked tile by tile. Within a tile, x advances 2 per byte and returns to
            // the tile's left edge after 8 pixels. After 8 rows, y returns to the tile top and x
            // moves to the next tile. Past the last column, x resets to 0 and y drops by 8.
            while (true) {
                byte[] bytes = (byte[]) this.data;
                if (index >= bytes.length) {
                    return bitmap;
                }
                byte packed = bytes[index];
                int low = packed & 15;
                int high = (packed >> 4) & 15;
                if (low > 0) {
                    bitmap.drawPixel(x, y, tileSet.colors[low]);
                }
                if (high > 0) {
                    bitmap.drawPixel(x + 1, y, tileSet.colors[high]);
                }
                // For example, with dim 2, byte 3 ends row 0 of tile 0 at x 6, so byte 4 starts at
                // x 0, y 1. Byte 31 ends the tile at x 6, y 7, so byte 32 starts tile 1 at x 8, y
                // 0.
                int nextX = x + 2;
                if (nextX % 8 == 0) {
                    int nextY = y + 1;
                    if (nextY % 8 == 0) {
                        // tile finished: continue at the top of the next tile
                        y -= 7;
                    } else {
                        // next row of the same tile
                        nextX = x - 6;
                        y = nextY;
                    }
                    if (nextX == this.dim * 8) {
                        y += 8;
                        x = 0;
                    } else {
                        x = nextX;
                    }
                } else {
                    x = nextX;
                }
                index++;
            }
        } else {
            // The same walk with one byte per pixel: a tile is 64 bytes, so the length is divided
            // by 4 instead of 2, and every index, 0 included, is drawn.
            bitmap = new Bitmap2(this.dim * 8, ((((byte[]) this.data).length / 4) / this.dim) * 8 / 16, PixelFormat.RGBA8888);
            int index = 0;
            int x = 0;
            int y = 0;
            while (true) {
                byte[] bytes = (byte[]) this.data;
                if (index >= bytes.length) {
                    break;
                }
                int colorIndex = bytes[index] & 0xff;
                bitmap.drawPixel(x, y, tileSet.colors[colorIndex]);
                int nextX = x + 1;
                if (nextX % 8 == 0) {
                    int nextY = y + 1;
                    if (nextY % 8 == 0) {
                        y -= 7;
                    } else {
                        nextX = x - 7;
                        y = nextY;
                    }
                    if (nextX == this.dim * 8) {
                        y += 8;
                        x = 0;
                    } else {
                        x = nextX;
                    }
                } else {
                    x = nextX;
                }
                index++;
            }
        }
        return bitmap;
    }

    public final int cellProduct() {
        // Returns 0 when no active cell is above level 0; otherwise the first such level seeds the
        // product and each later one multiplies it.
        int product = 0;
        TileCell[] cells = (TileCell[]) this.source;
        for (TileCell cell : cells) {
            if (cell.active && (cell.level > 0)) {
                product = product == 0 ? cell.level : cell.level * product;
            }
        }
        return product;
    }

    public final int nextCodePoint() {
        // Iterates two texts in turn: first data as a String from index dim while dim is not
        // negative, then source as a CharSequence from index extra. It returns -1 once both are
        // used up.
        int codePoint = -1;
        if ((this.dim >= 0)) {
            // Finishing the first text sets dim to -1, and the same call continues into the
            // second, so no -1 is returned between the two texts.
            if (this.dim == ((String) this.data).length()) {
                this.dim = -1;
            } else {
                int current = Character.codePointAt(((String) this.data), this.dim);
                // charCount is 2 for a surrogate pair, so supplementary code points are returned
                // whole.
                this.dim += Character.charCount(current);
                return current;
            }
        }
        if (this.extra != ((CharSequence) this.source).length()) {
            codePoint = Character.codePointAt(((CharSequence) this.source), this.extra);
            this.extra += Character.charCount(codePoint);
        }
        return codePoint;
    }

    /**
     * Composes a screen from a GBA text-mode map: at mapOffset, one u16 per 8x8 cell, row by row
     * (tile number in bits 0-9, flips in bits 10-11, palette row in bits 12-15), drawn with this
     * image's tiles and the 16 palette rows at paletteOffset. A given palette is used as is.
     */
    public static Bitmap2 renderScreen(BufferSource source, TileImage tiles, int mapOffset, int paletteOffset, int width, int height, ComponentFactory5 mode, Palette palette) {
        ByteBuffer buffer = source.getBuffer();
        // With no palette given, one is fetched from PaletteCache for HEAVY mode at paletteOffset.
        if (palette == null) {
            palette = PaletteCache.INSTANCE.getOrCreate(ComponentFactory5.HEAVY, paletteOffset, source.getBuffer(), (byte) 0);
        }
        Bitmap2 bitmap = new Bitmap2(width, height, PixelFormat.RGBA8888);
        ((Buffer) buffer).position(mapOffset);
        // A compressed map is decompressed into its own little-endian buffer, read from 0. An
        // uncompressed map is read in place with the source buffer's byte order, set back to
        // mapOffset after the compression check.
        ByteBuffer map = AddressUtil.compressionType(buffer, ColorMode.STANDARD) > 0
                ? ByteBuffer.wrap(AddressUtil.decompress(buffer, mapOffset)).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                : buffer;
        ((Buffer) map).position(map == buffer ? mapOffset : 0);
        // Cells are read row-major, width / 8 per row, so 256x160 takes 32x20 = 640 entries, or
        // 1280 bytes.
        for (int y = 0; y < height / 8; y++) {
            for (int x = 0; x < width / 8; x++) {
                // If the map runs short, drawing stops early and the remaining cells are not
                // drawn.
                if (map.remaining() < 2) {
                    return bitmap;
                }
                int entry = map.getShort() & 0xffff;
                // For example, entry 0x2C05 is tile 5 with both flips set and, in LIGHTWEIGHT,
                // palette row 2, which is offset 32. HEAVY ignores the top 4 bits and uses offset
                // 0.
                int row = mode == ComponentFactory5.LIGHTWEIGHT ? (entry >> 12) * 16 : 0;
                tiles.drawTiles(bitmap, x * 8, y * 8, entry & 0x3ff, palette, row, (entry & 0x400) != 0, (entry & 0x800) != 0);
            }
        }
        return bitmap;
    }
}
