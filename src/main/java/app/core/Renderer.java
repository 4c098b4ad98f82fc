package app.core;

import java.nio.ByteBuffer;

/**
 * A DS cell bank (NCER): each cell is a set of sprite objects placed around the cell's origin.
 * It measures a cell and draws it from a character image (ImageDecoder) and a palette; objects
 * listed first are drawn on top, and colour 0 of each palette row is transparent.
 */
public final class Renderer {
    /** Object sizes in pixels by shape (square, wide, tall) and size 0 to 3. */
    public static final int[][] WIDTHS = {{8, 16, 32, 64}, {16, 32, 32, 64}, {8, 8, 16, 32}};
    public static final int[][] HEIGHTS = {{8, 16, 32, 64}, {8, 8, 16, 32}, {16, 32, 32, 64}};
    public final ArrayBase<int[]> frames = new ArrayBase<>();
    /** 1D character mapping: an object's tile number counts units of 32 << mappingShift bytes. */
    public final int mappingShift;
    public final boolean hasBounds;
    /** Per cell: minX, minY, maxX, maxY. */
    public final ArrayBase<int[]> bounds = new ArrayBase<>();
    public byte[] tileCache;

    public Renderer(BufferSlice slice, boolean flipped) {
        ByteBuffer buffer = slice.buildBuffer(flipped);
        int base = buffer.position();
        ChunkHeader header = new ChunkHeader(buffer);
        header.checkMagic(1313031506);
        // The CEBK section follows the 16-byte file header: tag, size, then the cell table fields.
        int section = base + 16;
        buffer.position(section + 8);
        int cellCount = buffer.getShort() & 0xffff;
        int cellType = buffer.getShort() & 0xffff;
        int cellDataOffset = buffer.getInt();
        int mapping = buffer.getInt();
        this.mappingShift = mapping >= 0 && mapping <= 3 ? mapping : 0;
        this.hasBounds = cellType == 1;
        int entrySize = this.hasBounds ? 16 : 8;
        int cells = section + 8 + cellDataOffset;
        int objects = cells + cellCount * entrySize;
        for (int i = 0; i < cellCount; i++) {
            buffer.position(cells + i * entrySize);
            int objectCount = buffer.getShort() & 0xffff;
            buffer.getShort();
            int objectOffset = buffer.getInt();
            int[] attributes = new int[objectCount * 3];
            int[] box = null;
            if (this.hasBounds) {
                int maxX = buffer.getShort();
                int maxY = buffer.getShort();
                int minX = buffer.getShort();
                int minY = buffer.getShort();
                box = new int[]{minX, minY, maxX, maxY};
            }
            buffer.position(objects + objectOffset);
            for (int j = 0; j < attributes.length; j++) {
                attributes[j] = buffer.getShort() & 0xffff;
            }
            this.frames.add(attributes);
            this.bounds.add(box != null ? box : measureObjects(attributes));
        }
    }

    /** The box the objects of a cell cover: minX, minY, maxX, maxY. */
    public static int[] measureObjects(int[] attributes) {
        int minX = 0;
        int minY = 0;
        int maxX = 0;
        int maxY = 0;
        for (int i = 0; i + 2 < attributes.length; i += 3) {
            int x = objectX(attributes[i + 1]);
            int y = objectY(attributes[i]);
            int w = objectWidth(attributes[i], attributes[i + 1]);
            int h = objectHeight(attributes[i], attributes[i + 1]);
            if (i == 0) {
                minX = x;
                minY = y;
                maxX = x + w;
                maxY = y + h;
            } else {
                minX = Math.min(minX, x);
                minY = Math.min(minY, y);
                maxX = Math.max(maxX, x + w);
                maxY = Math.max(maxY, y + h);
            }
        }
        return new int[]{minX, minY, maxX, maxY};
    }

    /** Signed 8-bit y from attribute 0. */
    public static int objectY(int attr0) {
        return (byte) (attr0 & 0xff);
    }

    /** Signed 9-bit x from attribute 1. */
    public static int objectX(int attr1) {
        int x = attr1 & 0x1ff;
        return x >= 256 ? x - 512 : x;
    }

    public static int objectWidth(int attr0, int attr1) {
        int shape = Math.min(2, (attr0 >> 14) & 3);
        return WIDTHS[shape][(attr1 >> 14) & 3];
    }

    public static int objectHeight(int attr0, int attr1) {
        int shape = Math.min(2, (attr0 >> 14) & 3);
        return HEIGHTS[shape][(attr1 >> 14) & 3];
    }

    /**
     * Puts the size of a cell in size and, in offset, where its origin falls inside that size.
     */
    public final void computeBounds(int cell, Vector2 size, Vector2 offset) {
        int[] box = this.bounds.get(cell);
        size.x = Math.max(1, box[2] - box[0]);
        size.y = Math.max(1, box[3] - box[1]);
        offset.x = -box[0];
        offset.y = -box[1];
    }

    /**
     * Draws a cell into bitmap with its origin at offset. extra names a caller's variant of the
     * cell; the objects are drawn the same for every variant.
     */
    public final void renderTile(int cell, ImageDecoder image, GrayscaleFilter palette, Bitmap2 bitmap, Vector2 offset, Object extra) {
        this.drawCell(cell, image, palette, bitmap, (int) offset.x, (int) offset.y, 0);
    }

    /** Draws a cell centred in a new width by height bitmap, palette rows moved by paletteOffset. */
    public final Bitmap2 render(ImageDecoder image, GrayscaleFilter palette, int cell, int width, int height, int paletteOffset) {
        Bitmap2 bitmap = new Bitmap2(width, height, PixelFormat.RGBA8888);
        this.drawCell(cell, image, palette, bitmap, width / 2, height / 2, paletteOffset);
        return bitmap;
    }

    /** Drops what the last draws kept. */
    public final void finishFrame() {
        this.tileCache = null;
    }

    public final void drawCell(int cell, ImageDecoder image, GrayscaleFilter palette, Bitmap2 bitmap, int originX, int originY, int paletteOffset) {
        int[] attributes = this.frames.get(cell);
        byte[] characters = image.header.payload;
        boolean fourBit = image.header.owner == Lane.THIRD;
        Color2[][] rows = palette.pixels;
        // Objects listed first lie on top, so they are drawn last.
        for (int i = attributes.length - 3; i >= 0; i -= 3) {
            int attr0 = attributes[i];
            int attr1 = attributes[i + 1];
            int attr2 = attributes[i + 2];
            // Bit 9 without rotation hides the object.
            if ((attr0 & 0x300) == 0x200) {
                continue;
            }
            boolean flipX = (attr0 & 0x100) == 0 && (attr1 & 0x1000) != 0;
            boolean flipY = (attr0 & 0x100) == 0 && (attr1 & 0x2000) != 0;
            boolean wide = (attr0 & 0x2000) != 0 || !fourBit;
            int width = objectWidth(attr0, attr1);
            int height = objectHeight(attr0, attr1);
            int x0 = originX + objectX(attr1);
            int y0 = originY + objectY(attr0);
            int row = ((attr2 >> 12) & 0xf) + paletteOffset;
            int tileBytes = wide ? 64 : 32;
            int start = ((attr2 & 0x3ff) << this.mappingShift) * 32;
            int tilesAcross = width / 8;
            for (int py = 0; py < height; py++) {
                for (int px = 0; px < width; px++) {
                    int tile = (py / 8) * tilesAcross + px / 8;
                    int inTile = (py % 8) * 8 + px % 8;
                    int index;
                    if (wide) {
                        int at = start + tile * tileBytes + inTile;
                        index = at < characters.length ? characters[at] & 0xff : 0;
                    } else {
                        int at = start + tile * tileBytes + inTile / 2;
                        int packed = at < characters.length ? characters[at] & 0xff : 0;
                        index = (inTile & 1) == 0 ? packed & 0xf : packed >> 4;
                    }
                    if (index == 0) {
                        continue;
                    }
                    Color2 color = colorAt(rows, wide ? 0 : row, index);
                    if (color == null) {
                        continue;
                    }
                    int dx = x0 + (flipX ? width - 1 - px : px);
                    int dy = y0 + (flipY ? height - 1 - py : py);
                    if (dx < 0 || dy < 0 || dx >= bitmap.getWidth() || dy >= bitmap.getHeight()) {
                        continue;
                    }
                    int argb = color.argb;
                    bitmap.drawPixel(dx, dy, argb << 8 | argb >>> 24);
                }
            }
        }
    }

    /** Colour index of palette row; rows of 256 hold the 16-colour rows one after another. */
    public static Color2 colorAt(Color2[][] rows, int row, int index) {
        if (rows == null || rows.length == 0) {
            return null;
        }
        Color2[] colors;
        if (rows[0].length > 16) {
            colors = rows[0];
            index += row * 16;
        } else {
            colors = rows[Math.min(row, rows.length - 1)];
        }
        return index < colors.length ? colors[index] : null;
    }
}
