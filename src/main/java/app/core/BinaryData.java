package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.MissingResourceException;

/**
 * Reads the binary data files under com/ibm/icu/impl/data/icudata: opens one, checks its header
 * (magic bytes, data format and format version) and reads past or out of its parts.
 */
public final class BinaryData {

    public static final String DATA_PATH = "com/ibm/icu/impl/data/icudata/";

    private BinaryData() {
    }

    /** The bytes of a data file; null when it is missing and not required. */
    public static ByteBuffer openResource(ClassLoader loader, String folder, String name, boolean required) {
        String path = DATA_PATH + (folder == null || folder.isEmpty() ? "" : folder + "/") + name;
        ClassLoader cl = loader != null ? loader : BinaryData.class.getClassLoader();
        try (InputStream in = cl.getResourceAsStream(path)) {
            if (in == null) {
                if (required) throw new MissingResourceException("could not locate data " + path, "", name);
                return null;
            }
            return ByteBuffer.wrap(in.readAllBytes());
        } catch (IOException e) {
            throw new MissingResourceException("could not read data " + path, "", name);
        }
    }

    /**
     * Reads the header: checks the magic bytes and the data format, and asks the check whether it
     * takes the format version. Leaves the buffer at the data, in the data's byte order.
     */
    public static byte[] verifyMagic(ByteBuffer bytes, int dataFormat, ChunkAcceptor check) throws IOException {
        int headerSize = bytes.getChar(0);
        if ((bytes.get(2) & 0xff) != 0xda || (bytes.get(3) & 0xff) != 0x27) {
            throw new IOException("not an ICU data file");
        }
        boolean bigEndian = bytes.get(8) != 0;
        if (bytes.get(9) != 0 || bytes.get(10) != 2) {
            throw new IOException("ICU data file: unsupported charset family or UChar size");
        }
        int format = ((bytes.get(12) & 0xff) << 24) | ((bytes.get(13) & 0xff) << 16) | ((bytes.get(14) & 0xff) << 8)
                | (bytes.get(15) & 0xff);
        byte[] formatVersion = {bytes.get(16), bytes.get(17), bytes.get(18), bytes.get(19)};
        if (format != dataFormat || (check != null && !check.accept(formatVersion))) {
            throw new IOException("ICU data file: unsupported data format or version");
        }
        bytes.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        bytes.position(headerSize);
        return formatVersion;
    }

    public static void skipFully(ByteBuffer bytes, int count) throws IOException {
        if (count < 0 || count > bytes.remaining()) {
            throw new IOException("ICU data file: not enough bytes");
        }
        bytes.position(bytes.position() + count);
    }

    /** Reads 16-bit units as a string. */
    public static String readStringArray(ByteBuffer bytes, int length, int extra) throws IOException {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) chars[i] = bytes.getChar();
        if (extra > 0) skipFully(bytes, extra * 2);
        return new String(chars);
    }
}
