package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.util.MissingResourceException;

/**
 * Reads a compiled resource bundle file (.res): its header, its index block, its key strings, its
 * 16-bit units and its 32-bit resource words. A resource word holds a type in its top four bits
 * and an offset in the rest. Keys and strings at or past the local limits come from the pool
 * bundle given as fallback.
 */
public class BundleNameFormatter extends TextBuffer {

    public static final byte[] EMPTY = new byte[0];
    public static final char[] EMPTY_CHARS = new char[0];
    public static final int[] EMPTY_INTS = new int[0];
    /** No reader. */
    public static final Object DEFAULT = null;

    public static final int STRING = 0;
    public static final int BINARY = 1;
    public static final int TABLE = 2;
    public static final int ALIAS = 3;
    public static final int TABLE32 = 4;
    public static final int TABLE16 = 5;
    public static final int STRING_V2 = 6;
    public static final int INT = 7;
    public static final int ARRAY = 8;
    public static final int ARRAY16 = 9;
    public static final int INT_VECTOR = 14;

    /** The file's data after its header, little- or big-endian as the header says. */
    public ByteBuffer buffer;
    /** The same data; readers of 16-bit values use this name. */
    public ByteBuffer byteBuffer;
    /** The 16-bit units. */
    public CharBuffer charBuffer;
    /** The key strings' bytes (the whole data; keys are addressed by byte offset). */
    public byte[] data;
    /** Key offsets at or past this come from the pool bundle's keys. */
    public int split = Integer.MAX_VALUE;
    /** The pool bundle's reader, when this bundle uses one. */
    public BundleNameFormatter fallback;
    public int rootResource;
    public int formatVersion;

    public BundleNameFormatter() {
    }

    /** Reads a bundle file; a missing or unreadable file is a missing resource. */
    public static BundleNameFormatter open(ClassLoader loader, String path) {
        InputStream in = loader == null ? ClassLoader.getSystemResourceAsStream(path) : loader.getResourceAsStream(path);
        if (in == null) {
            throw new MissingResourceException("Can't find " + path, "", path);
        }
        try {
            byte[] bytes = in.readAllBytes();
            BundleNameFormatter reader = new BundleNameFormatter();
            reader.init(ByteBuffer.wrap(bytes));
            return reader;
        } catch (IOException e) {
            throw new MissingResourceException("Can't read " + path, "", path);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // Closing a class path stream does not fail in a way that matters here.
            }
        }
    }

    /** Takes the file's bytes: checks the header, then finds the parts of the data. */
    public final void init(ByteBuffer file) {
        if ((file.get(2) & 0xff) != 0xda || (file.get(3) & 0xff) != 0x27) {
            throw new MissingResourceException("not a resource bundle", "", "");
        }
        boolean bigEndian = file.get(8) != 0;
        file.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        int headerSize = file.getChar(0);
        if (file.get(12) != 'R' || file.get(13) != 'e' || file.get(14) != 's' || file.get(15) != 'B') {
            throw new MissingResourceException("not a resource bundle", "", "");
        }
        formatVersion = file.get(16);
        if (!(formatVersion == 1 && (file.get(17) & 0xff) >= 1 || formatVersion == 2 || formatVersion == 3)) {
            throw new MissingResourceException("unsupported resource bundle format " + formatVersion, "", "");
        }
        file.position(headerSize);
        ByteBuffer data = file.slice().order(file.order());
        this.buffer = data;
        this.byteBuffer = data;
        this.intTable = data;
        this.data = new byte[data.capacity()];
        data.duplicate().get(this.data);
        rootResource = data.getInt(0);
        int indexes0 = data.getInt(4);
        int indexLength = indexes0 & 0xff;
        int keysBottom = 1 + indexLength;
        int keysTop = indexLength > 1 ? data.getInt(8) : keysBottom;
        int sixteenTop = indexLength > 6 ? data.getInt(28) : keysTop;
        int attributes = indexLength > 5 ? data.getInt(24) : 0;
        boolean isPool = (attributes & 2) != 0;
        boolean usesPool = (attributes & 4) != 0;
        if (isPool) {
            // A pool bundle's keys are addressed from the start of its key block.
            int from = keysBottom << 2;
            int to = Math.max(from, keysTop << 2);
            this.data = java.util.Arrays.copyOfRange(this.data, from, to);
        } else if (usesPool) {
            // Keys below the local key block's end are local; with no local keys all are pool keys.
            split = keysTop > keysBottom ? keysTop << 2 : 0;
        }
        ByteBuffer units = data.duplicate().order(data.order());
        units.position(keysTop << 2);
        units.limit(sixteenTop << 2);
        this.charBuffer = units.slice().order(data.order()).asCharBuffer();
        this.charTable = this.charBuffer;
        if (usesPool) {
            // 16-bit string references below remapStart are pool strings; the others continue
            // after the pool's strings, from remapBase on.
            this.remapStart = attributes >>> 16;
            this.remapBase = (indexes0 >>> 8) | ((attributes & 0xf000) << 12);
        } else {
            this.remapStart = Integer.MAX_VALUE;
            this.remapBase = 0;
        }
    }

    /** The name of a bundle's file: base name, '/', locale name and ".res". */
    public static String formatName(String baseName, String localeName) {
        if (baseName == null || baseName.isEmpty()) {
            return localeName.isEmpty() ? Keys.getDefault().localeId : localeName + ".res";
        }
        if (baseName.indexOf('.') == -1) {
            return baseName.charAt(baseName.length() - 1) != '/'
                    ? baseName + "/" + localeName + ".res" : baseName + localeName + ".res";
        }
        String base = baseName.replace('.', '/');
        return localeName.isEmpty() ? base + ".res" : base + "_" + localeName + ".res";
    }

    /** The NUL-terminated ASCII string at a byte offset. */
    public static String stringAt(int offset, byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < bytes.length && bytes[i] != 0; i++) {
            sb.append((char) (bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /** The key at an offset, local or from the pool bundle. */
    public final String keyAt(int offset) {
        if (offset < split) return stringAt(offset, data);
        return fallback == null ? null : stringAt(offset - split, fallback.data);
    }

    /** The string a resource word names, or null when it names no string. */
    public final String lookupName(int res) {
        int type = res >>> 28;
        int offset = res & 0x0fffffff;
        if (type == STRING_V2) {
            if (offset < remapBase && fallback != null) {
                return fallback.stringV2(offset);
            }
            return stringV2(offset - remapBase);
        }
        if (type == STRING) {
            if (offset == 0) return "";
            int pos = offset << 2;
            int length = buffer.getInt(pos);
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) chars[i] = buffer.getChar(pos + 4 + 2 * i);
            return new String(chars);
        }
        return null;
    }

    public final String nameAt(int res) {
        return lookupName(res);
    }

    private String stringV2(int offset) {
        char first = charBuffer.get(offset);
        if ((first & 0xfc00) != 0xdc00) {
            StringBuilder sb = new StringBuilder();
            for (int i = offset; i < charBuffer.limit(); i++) {
                char c = charBuffer.get(i);
                if (c == 0) break;
                sb.append(c);
            }
            return sb.toString();
        }
        int length;
        int start;
        if (first < 0xdfef) {
            length = first & 0x3ff;
            start = offset + 1;
        } else if (first < 0xdfff) {
            length = ((first - 0xdfef) << 16) | charBuffer.get(offset + 1);
            start = offset + 2;
        } else {
            length = (charBuffer.get(offset + 1) << 16) | charBuffer.get(offset + 2);
            start = offset + 3;
        }
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) chars[i] = charBuffer.get(start + i);
        return new String(chars);
    }

    /** The alias path a resource word names, or null when it is no alias. */
    public final String readName(int res) {
        if (res >>> 28 != ALIAS) return null;
        return lookupName((res & 0x0fffffff) | (STRING << 28));
    }

    /** count ints from a byte offset. */
    public final int[] readInts(int offset, int count) {
        if (count == 0) return EMPTY_INTS;
        int[] ints = new int[count];
        for (int i = 0; i < count; i++) ints[i] = buffer.getInt(offset + 4 * i);
        return ints;
    }

    /** The ints of an int vector resource. */
    public final int[] resolveIds(int res) {
        if (res >>> 28 != INT_VECTOR) return null;
        int offset = (res & 0x0fffffff) << 2;
        if (offset == 0) return EMPTY_INTS;
        return readInts(offset + 4, buffer.getInt(offset));
    }

    /** The bytes of a binary resource, as a read-only view. */
    public final ByteBuffer wrapBuffer(int res) {
        if (res >>> 28 != BINARY) return null;
        int offset = (res & 0x0fffffff) << 2;
        if (offset == 0) return ByteBuffer.wrap(EMPTY).asReadOnlyBuffer();
        int length = buffer.getInt(offset);
        ByteBuffer view = buffer.duplicate();
        view.position(offset + 4);
        view.limit(offset + 4 + length);
        return view.slice().asReadOnlyBuffer();
    }

    /** The array a resource word names, or null when it names none. */
    public final ResourceArray findArray(int res) {
        int type = res >>> 28;
        int offset = res & 0x0fffffff;
        if (type == ARRAY) {
            if (offset == 0) return new ResourceArray(0, 0, false);
            int pos = offset << 2;
            return new ResourceArray(pos + 4, buffer.getInt(pos), false);
        }
        if (type == ARRAY16) {
            int length = charBuffer.get(offset);
            return new ResourceArray(offset + 1, length, true);
        }
        return null;
    }

    /** The table a resource word names, or null when it names none. */
    public final TextTrie findTable(int res) {
        int type = res >>> 28;
        int offset = res & 0x0fffffff;
        TextTrie table = new TextTrie();
        if (type == TABLE) {
            if (offset == 0) return table;
            int pos = offset << 2;
            int length = buffer.getChar(pos);
            char[] keys = new char[length];
            for (int i = 0; i < length; i++) keys[i] = buffer.getChar(pos + 2 + 2 * i);
            table.chars = keys;
            table.length = length;
            int valuesPos = pos + 2 + 2 * length;
            table.offset = (valuesPos + 3) & ~3;
            return table;
        }
        if (type == TABLE16) {
            int length = charBuffer.get(offset);
            char[] keys = new char[length];
            for (int i = 0; i < length; i++) keys[i] = charBuffer.get(offset + 1 + i);
            table.chars = keys;
            table.length = length;
            table.offset = offset + 1 + length;
            table.narrow = true;
            return table;
        }
        if (type == TABLE32) {
            if (offset == 0) return table;
            int pos = offset << 2;
            int length = buffer.getInt(pos);
            int[] keys = new int[length];
            for (int i = 0; i < length; i++) keys[i] = buffer.getInt(pos + 4 + 4 * i);
            table.ints = keys;
            table.length = length;
            table.offset = pos + 4 + 4 * length;
            return table;
        }
        return null;
    }
}
