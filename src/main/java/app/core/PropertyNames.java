package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The property and property-value names from the pnames.icu data file: valueTable holds the
 * property ranges and their value maps, names the name groups, each name ended by a zero char.
 */
public final class PropertyNames {
    public static final PropertyNames INSTANCE = new PropertyNames();
    public int[] valueTable;
    public String names;

    private PropertyNames() {
        ByteBuffer bytes = BinaryData.openResource(null, null, "pnames.icu", true);
        try {
            BinaryData.verifyMagic(bytes, 0x706e616d, version -> version[0] == 2);
            int indexCount = bytes.getInt() / 4;
            if (indexCount < 8) {
                throw new IOException("pnames.icu: not enough indexes");
            }
            int[] indexes = new int[indexCount];
            indexes[0] = indexCount * 4;
            for (int i = 1; i < indexCount; i++) {
                indexes[i] = bytes.getInt();
            }
            // The value maps, the byte tries (skipped) and the name groups follow one another.
            int offset = indexes[0];
            int next = indexes[1];
            valueTable = new int[(next - offset) / 4];
            for (int i = 0; i < valueTable.length; i++) {
                valueTable[i] = bytes.getInt();
            }
            offset = next;
            next = indexes[2];
            BinaryData.skipFully(bytes, next - offset);
            offset = next;
            next = indexes[3];
            StringBuilder sb = new StringBuilder(next - offset);
            for (int i = offset; i < next; i++) {
                sb.append((char) (bytes.get() & 0xff));
            }
            names = sb.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The index in valueTable of the property's entry (its name group, then its value map), or 0
     * when the property is in no range.
     */
    public int findProperty(int property) {
        int i = 1;
        for (int ranges = valueTable[0]; ranges > 0; ranges--) {
            int start = valueTable[i];
            int limit = valueTable[i + 1];
            i += 2;
            if (property < start) {
                break;
            }
            if (property < limit) {
                return i + (property - start) * 2;
            }
            i += (limit - start) * 2;
        }
        return 0;
    }
}
