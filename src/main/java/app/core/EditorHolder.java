/*
 * Holds one untyped value whose runtime type the chosen constructor fixes: shorts, ShortPair
 * entries or strings decoded from a buffer, SpriteHeader records read from a ROM, an empty
 * container chosen by a code, a filtered widget list or a widget grid. Every other method casts
 * value to the one type it needs, such as float[], Widget[][], OpenHashMap, ScrollWidget or
 * BidirectionalLink[], so it throws ClassCastException on a holder built with another type. Most
 * gesture callbacks return false without acting; onDrag steps a selection list, and writeTo, post
 * and disable forward to each element of a link array.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class EditorHolder implements GestureListener, GraphLink, Callback4, Tagged5 {
    public Object value;

    public EditorHolder(ByteBuffer buffer, int classType) {
        switch(classType) {
            case 1:
                // Type 1 reads five shorts (10 bytes), the layout toMatrix decodes.
                value = new short[5];
                for (int i = 0; i < ((short[]) value).length; i++)
                    ((short[])value)[i] = buffer.getShort();
                break;
            case 5: {
                int nEntries = buffer.getInt();
                value = new ShortPair[nEntries];
                // Each entry spans 12 bytes, six shorts, of which only the first and third are
                // kept.
                for (int i = 0; i < nEntries; i++) {
                    ShortPair entry = new ShortPair();
                    entry.first = buffer.getShort();
                    buffer.getShort(); //junk value
                    entry.second = buffer.getShort();
                    buffer.getShort(); // junk value;
                    buffer.getShort(); // junk value;
                    buffer.getShort(); // junk value;
                    ((ShortPair[])value)[i] = entry;
                }
                break;
            }
            default: {
                //stringtable
                int nEntries = buffer.getInt();
                // A count, then that many int offsets, all read before any string so the jumps
                // below cannot disturb the table read; each offset is an absolute buffer position
                // and zero yields an empty string.
                int[] pointerTable = new int[nEntries];
                value = new String[nEntries];
                for (int i = 0; i < nEntries; i++) {
                    pointerTable[i] = buffer.getInt();
                }
                for (int i = 0; i < nEntries; i++) {
                    if (pointerTable[i] != 0) {
                        StringBuilder strBuilder = new StringBuilder();
                        ((Buffer) buffer).position(pointerTable[i]);
                        // Bytes are read up to a NUL and each is sign-extended into a char, so
                        // only bytes below 0x80 keep their value; the result is trimmed.
                        while (true) {
                            char c = (char) buffer.get();
                            if (c == 0) {
                                break;
                            }
                            strBuilder.append(c);
                        }
                        ((String[])value)[i] = strBuilder.toString().trim();
                    } else {
                        ((String[])value)[i] = "";
                    }
                }
                break;
            }
        }
    }

    public EditorHolder(NdsRom rom) {
        // Regions other than 2, 3 and 4 leave value null.
        switch (rom.getRegion()) {
            case 2: { 
                // entries are 10 bytes
                BufferSlice cbf = rom.fileSystem.findEntry("/a/0/1/3");
                // A remainder of stride is ignored, so a stride of 25 gives 2 records.
                int numStones = cbf.stride / 10;
                value = new SpriteHeader[numStones];

                // One buffer is built and passed to every SpriteHeader constructor in turn.
                ByteBuffer buffer = cbf.buildBuffer(false);
                for (int i = 0; i < numStones; i++) {
                    ((SpriteHeader[])value)[i] = new SpriteHeader(rom.getRegion(), buffer);
                }
                break;
            }

            case 3: { 
                String path = "/fielddata/areadata/area_data.narc";
                BufferSlice narc = rom.fileSystem.findEntry(path);
                new ArrayList<>();
                new ArrayList<>();
                new StringBuilder().append(narc.label).append("/");
                NdsRom rom1 = narc.source;

                ByteBuffer buffer = rom1.newLittleEndianBuffer();

                int fileid = KeyFactory.readTableOffset(buffer, narc.offset);
                // "NARC" read as a little-endian int
                if (fileid != 0x4352414E) throw new RuntimeException("Header magic mismatch = " + fileid + " vs expected " + 0x4352414E);
                // Only left and bottom of the parsed ScreenRect are used below: left is the base
                // of the per-file offset records and bottom is the file count.
                ScreenRect subnode = new ScreenRect(buffer);

                buffer.getInt();
                int filenameTableSize = buffer.getInt(); 

                // File data starts filenameTableSize bytes past the position reached after these
                // two ints, and each file's start offset is added to that base.
                int filenameOffset = buffer.position() + filenameTableSize; 
                int totalFiles = subnode.bottom;
                value = new SpriteHeader[totalFiles];

                for (int fileIndex = 0; fileIndex < totalFiles; fileIndex++) {
                    // Records are 8 bytes apart from left + 0xC, so file 2's start is read at left
                    // + 28; size is end minus start.
                    int fileRelativeOffset = buffer.getInt(subnode.left + 0xC + (fileIndex * 8));
                    int fileRelativeEnd    = KeyFactory.readIntAtOffset(subnode.left, 16, (fileIndex * 8),  buffer);
                    int fileAbsoluteOffset = filenameOffset + fileRelativeOffset;
                    int size               = fileRelativeEnd - fileRelativeOffset;

                    // Indices below 400 reuse cached name strings; others are formatted.
                    String name = fileIndex < 400 ? IntStringCache.STRINGS[fileIndex] : Integer.toString(fileIndex);
                    BufferSlice ent = new BufferSlice(rom1, name, fileAbsoluteOffset , size, (short) fileIndex);
                    ent.label = "";

                    ByteBuffer ayBuffer = ent.buildBuffer(false);
                    ((SpriteHeader[])value)[fileIndex] = new SpriteHeader(rom.getRegion(), ayBuffer);
                }
                break;
            }

            case 4: {
                // Same archive walk as region 3, over entry /a/0/4/2.
                BufferSlice tab = rom.fileSystem.findEntry("/a/0/4/2");
                new ArrayList<>();
                new ArrayList<>();
                new StringBuilder().append(tab.label).append("/");
                NdsRom rom1 = tab.source;

                ByteBuffer buffer = rom1.newLittleEndianBuffer();

                int fileid = KeyFactory.readTableOffset(buffer, tab.offset);
                // "NARC" read as a little-endian int
                if (fileid != 0x4352414E) throw new RuntimeException("Header magic mismatch = " + fileid + " vs expected " + 0x4352414E);
                ScreenRect subnode = new ScreenRect(buffer); 

                buffer.getInt();
                int filenameTableSize = buffer.getInt(); 

                int filenameOffset = buffer.position() + filenameTableSize; 
                int totalFiles = subnode.bottom;
                value = new SpriteHeader[totalFiles];

                for (int fno = 0; fno < totalFiles; fno++) {
                    int fileRelativeOffset = buffer.getInt(subnode.left + 0xC + (fno * 8));
                    int fileRelativeEnd    = KeyFactory.readIntAtOffset(subnode.left, 16, (fno * 8),  buffer);
                    int fileAbsoluteOffset = filenameOffset + fileRelativeOffset;
                    int size               = fileRelativeEnd - fileRelativeOffset;

                    String name = fno < 400 ? IntStringCache.STRINGS[fno] : Integer.toString(fno);
                    BufferSlice ent = new BufferSlice(rom1, name, fileAbsoluteOffset , size, (short) fno);
                    ent.label = "";

                    ByteBuffer ayBuffer = ent.buildBuffer(false);
                    ((SpriteHeader[])value)[fno] = new SpriteHeader(rom.getRegion(), ayBuffer);
                }
                break;
            }
        }
    }

    public EditorHolder() {}

    public EditorHolder(Object value) {
        this.value = value;
    }

    public EditorHolder(int i) {
        // Codes 12, 13, 14, 22 and 23 pick an empty container; any other code gives an empty
        // String array.
        switch (i) {
            case 12:
                this.value = new Widget[0][0];
                break;
            case 13:
                this.value = new LinkedList<>();
                break;
            case 14:
                this.value = new OpenHashMap();
                break;
            case 22:
                this.value = new ConcurrentHashMap<>();
                break;
            case 23:
                this.value = new ThreadLocal<>();
                break;
            default:
                this.value = new String[0];
                break;
        }
    }
    public EditorHolder(Widget[] widgets) {
        if (widgets == null) throw new IllegalArgumentException();
        // A null array is rejected first; the list is a new copy, so removing the elements
        // FilterPredicate(3) accepts leaves the caller's array unchanged.
        this.value = new LinkedList<>(Arrays.asList(widgets));
        ((LinkedList) this.value).removeIf(new FilterPredicate(3));
    }

    public EditorHolder(Widget[] widgets, int columns) {
        // The grid is columns by 3 and element i goes to [i / 3][i % 3]; with 6 widgets and 2
        // columns, widget 4 lands at [1][1].
        if (widgets.length != 3 * columns) throw new IllegalArgumentException();

        value = new Widget[columns][3];
        for (int i = 0; i < widgets.length; i++) {
            int x = i / 3, y = i % 3;
            ((Widget[][])value)[x][y] = widgets[i];
        }
    }

    /**
     * value must be a float[] laid out four per row; column 1, row 2 is index 9.
     */
    public void setValue(int column, int row, float newValue) {
        ((float[])value)[4 * row + column] = newValue;
    }
    public float getValue(int column, int row) {
        return ((float[])value)[4 * row + column];
    }
    public Matrix4 toMatrix() {
        short packed = ((short[])value)[4];
        // Arithmetic shift by 3 drops the low 3 bits and keeps the sign, giving 13-bit signed
        // components ax, ay, az, bx and by.
        short by = (short) (packed >> 3);
        short raw0 = ((short[])value)[0];
        short raw1 = ((short[])value)[1];
        short raw2 = ((short[])value)[2];
        short raw3 = ((short[])value)[3];
        short ax = (short) (raw0 >> 3);
        short ay = (short) (raw1 >> 3);
        short az = (short) (raw2 >> 3);
        short bx = (short) (raw3 >> 3);
        // the low 3 bits of all five values form a signed 15-bit component
        short low0 = (short) (raw0 & 7);
        short low1 = (short) (raw1 & 7);
        short low2 = (short) (raw2 & 7);
        short low3 = (short) (raw3 & 7);
        short low4 = (short) (packed & 7);
        // Packs the low bits into bits4 as low4, low0, low1, low2, low3 from high to low.
        short bits1 = (short) (low0 | low4 << 3);
        short bits2 = (short) (low1 | bits1 << 3);
        short bits3 = (short) (low2 | bits2 << 3);
        short bits4 = (short) (low3 | bits3 << 3);
        // Shifting left by 3 into a short and back right keeps bits4's low 13 bits and
        // sign-extends from bit 12; with every low part 7, bits4 is 0x7FFF, the short is -8 and bz
        // is -1.
        short shifted = (short) (bits4 << 3);
        short bz = (short) (shifted >> 3);
        // TMP_MATRIX and TMP_VECTOR are shared scratch objects overwritten on each call; returning
        // a copy keeps the result independent of them.
        Matrix4 matrix = MatrixUtils.TMP_MATRIX;
        matrix.idt();
        // Matrix4.val is column-major, so a fills the first column and b the second.
        matrix.val[0] = ax;
        matrix.val[1] = ay;
        matrix.val[2] = az;
        matrix.val[4] = bx;
        matrix.val[5] = by;
        matrix.val[6] = (float)bz;
        Vector32 vector = MatrixUtils.TMP_VECTOR;
        vector.set(ax, ay, (float)az);
        float y = vector.y;
        float z = vector.z;
        float x = vector.x;
        // third column is the cross product of the first two
        vector.set(y * (float)bz - z * (float)by, z * bx - (float)bz * x, x * (float)by - y * bx);
        // Only the cross product is divided by 4096; the first two columns are stored as decoded.
        matrix.val[8] = vector.x / 4096.0F;
        matrix.val[9] = vector.y / 4096.0F;
        matrix.val[10] = vector.z / 4096.0F;
        return new Matrix4(matrix);
    }

    @Override
    public boolean onKey(int buttons, float x, float y) {
        return false;
    }

    @Override
    public boolean onPointer(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean onTap(float x, float y) {
        return false;
    }

    @Override
    public void writeTo(TaskGraph chunk) {
        // value must be a BidirectionalLink array; as in post and disable, each element gets the
        // call in array order.
        BidirectionalLink[] listeners = (BidirectionalLink[]) value;
        for (BidirectionalLink gsl : listeners) {
            gsl.writeTo(chunk);
        }
    }

    @Override
    public boolean onLongPress(float x, float y) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onDrag(float x2, float y2, float x, float y) {
        ScrollWidget tab = (ScrollWidget)value;
        // Acts only when the widget has a parent and stage, is active and its list is not active;
        // the gesture is never consumed.
        if (tab.parent != null && tab.stage != null && ((ScrollWidget)value).isActive()) {
            if (((ScrollWidget)value).list.isActive()) {
                return false;
            }

            // The drag's start point is unprojected through the stage camera via the shared
            // tmpVector and tested against bounds refreshed from x, y, width and height.
            Vector2 coords = ScrollWidget.tmpVector;
            coords.x = x2;
            coords.y = y2;
            ((CanvasState) ((ScrollWidget)value).stage.state).camera.unproject(coords);
            ((ScrollWidget)value).bounds.set(((ScrollWidget)value).x, ((ScrollWidget)value).y, ((ScrollWidget)value).width, ((ScrollWidget)value).height);
            if (((ScrollWidget)value).bounds.containsPoint(coords.x, coords.y)) {
                ((ScrollWidget)value).scrollAmount += y;
                // The step is a quarter of lineHeight by integer division, so lineHeight must be
                // at least 4 for the step to be nonzero.
                int prevCl = ((ScrollWidget)value).lineHeight / 4;
                // move the selection one step per accumulated quarter line
                while (Math.abs(((ScrollWidget)value).scrollAmount) > prevCl) {
                    SelectList list = ((ScrollWidget)value).list;
                    // Example: step 10 and scrollAmount 25 with y > 0 move the selection by -2,
                    // leave 15, move by -1 more and stop at 5.
                    list.setSelectedIndex(list.selectedIndex + (int) (-((ScrollWidget)value).scrollAmount / prevCl), true);
                    ((ScrollWidget)value).scrollAmount = ((ScrollWidget)value).scrollAmount - (y > 0.0F ? prevCl : -prevCl);
                }
            }
        }
        return false;
    }

    @Override
    public void onPan(float x, float y) {
    }

    @Override
    public boolean onQuad(Vector2 a, Vector2 b, Vector2 c, Vector2 d) {
        return false;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void post(Runnable runnable) {
        BidirectionalLink[] listeners = (BidirectionalLink[]) value;
        for (BidirectionalLink gsl : listeners) {
            gsl.post(runnable);
        }
    }

    @Override
    public void disable() {
        BidirectionalLink[] listeners = (BidirectionalLink[]) value;
        for (BidirectionalLink gsl : listeners) {
            gsl.disable();
        }
    }

    /**
     * value must be a ByteObjectMap; the parameter named value shadows the field, so the event
     * object is stored under eventID.
     */
    @Override
    public void onEvent(byte eventID, Object value) {
        ((ByteObjectMap)this.value).put(eventID, value);
    }

    public int columnCount() {
        // Width is the first row's length, or 0 for a grid with no rows.
        return ((Widget[][]) value).length == 0 ? 0 : ((Widget[][]) value)[0].length;
    }

    public void append2(Widget widget) {
        if (widget == null) {
            return;
        }
        ((LinkedList<Widget>)value).addLast(widget);
    }

    /**
     * Appends a row; its length must match columnCount() unless the table has no columns yet.
     * @param widgets
     */
    public void addRow(Widget...widgets) {
        // row equals the current row count, so the row always goes at the end and the trailing
        // copy moves nothing.
        int row = ((Widget[][]) value).length;
        if (widgets == null || (widgets.length != columnCount() && columnCount() != 0)) {
            throw new IllegalArgumentException();
        }
        if (row > ((Widget[][]) value).length || row < 0) throw new IndexOutOfBoundsException();
        Widget[][] newTable = new Widget[((Widget[][]) value).length + 1][];
        System.arraycopy(((Widget[][]) value), 0, newTable, 0, row);
        // The row is cloned, so later writes to the caller's array do not reach the grid; the
        // first row added to an empty grid sets columnCount.
        newTable[row] = widgets.clone();
        System.arraycopy(((Widget[][]) value), row, newTable, row + 1, ((Widget[][])value).length - row);
        value = newTable;
    }

    public com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator acquireFont(AssetKey keys, int size) {
        // The key joins the type's ordinal, the key name and the size; GlyphInfo.index counts
        // acquisitions of that generator.
        String key = keys.type.ordinal() + keys.name() + "-" + size;
        GlyphInfo pair = (GlyphInfo) ((OpenHashMap) value).get(key);
        // A first acquisition creates the generator at count 0, so the increment leaves it at 1.
        if (pair == null) {
            pair = new GlyphInfo();
            pair.index = 0;
            pair.font = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(keys, size);
            ((OpenHashMap) value).put(key, pair);
        }
        pair.index++;
        return pair.font;
    }

    public void releaseFont(AssetKey keys, int size) {
        String key = keys.type.ordinal() + keys.name() + "-" + size;
        GlyphInfo pair = (GlyphInfo) ((OpenHashMap) value).get(key);
        if (pair != null) {
            // After two acquires the count is 2; the first release leaves 1 and the second
            // disposes the generator and drops the entry. An unknown key does nothing.
            if (--pair.index < 1) {
                pair.font.dispose();
                ((OpenHashMap) value).remove(key);
            }
        }
    }

    @Override
    public GraphLink reversed() {
        // Maps each link through SerializerFunction(27) into a fresh array from ArrayFactory3(9)
        // and wraps it in a new holder, leaving this holder's array as it was.
        return new EditorHolder((BidirectionalLink[]) Arrays.stream((BidirectionalLink[]) value).map(new SerializerFunction(27)).toArray(new ArrayFactory3(9)));
    }
}
