package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The text layout properties data (ulayout.icu, format "Layo" version 1): one code point table
 * each for the Indic positional category (primary), the Indic syllabic category (secondary) and
 * the vertical orientation (tertiary). A table the data leaves out is null.
 */
public final class TextLayoutProps {

    public static final TextLayoutProps DEFAULT = new TextLayoutProps();

    public final PropertyTable primary;
    public final PropertyTable secondary;
    public final PropertyTable tertiary;
    /** The largest value of each table's property, from index word 9 (bits 24, 16 and 8 up). */
    public final int primaryMax;
    public final int secondaryMax;
    public final int tertiaryMax;

    private TextLayoutProps() {
        ByteBuffer bytes = BinaryData.openResource(null, null, "ulayout.icu", true);
        try {
            BinaryData.verifyMagic(bytes, 0x4c61796f, version -> version[0] == 1);
            int start = bytes.position();
            // Word 0 is the number of index words; words 1 to 3 are where each table ends.
            int indexesLength = bytes.getInt(start);
            if (indexesLength < 12) {
                throw new IOException("not enough indexes");
            }
            int[] tops = { bytes.getInt(start + 4), bytes.getInt(start + 8), bytes.getInt(start + 12) };
            PropertyTable[] tables = new PropertyTable[3];
            int offset = indexesLength * 4;
            for (int i = 0; i < 3; i++) {
                // A table takes at least a header's 16 bytes; less means the data has none.
                if (tops[i] - offset >= 16) {
                    bytes.position(start + offset);
                    tables[i] = PropertyTable.readTable(2, 3, bytes);
                }
                offset = tops[i];
            }
            this.primary = tables[0];
            this.secondary = tables[1];
            this.tertiary = tables[2];
            int maxValues = bytes.getInt(start + 36);
            this.primaryMax = maxValues >>> 24;
            this.secondaryMax = (maxValues >> 16) & 0xff;
            this.tertiaryMax = (maxValues >> 8) & 0xff;
        } catch (IOException e) {
            throw new IllegalStateException("Text layout properties data: " + e.getMessage(), e);
        }
    }
}
