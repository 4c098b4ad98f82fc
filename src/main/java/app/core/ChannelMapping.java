/*
 * Holds a lineup source, a type and a code list, plus a table that maps byte keys 0 to 31 to
 * callbacks, filled from two parallel arrays.
 */
package app.core;

public final class ChannelMapping {
    public LineupKind source;
    public byte type;
    public ByteValueHashMap table;
    public short[] codes;
    public byte flags;
    public byte mode;

    public ChannelMapping(final LineupKind lineupKind, final byte type, final short[] codes, final Callback5[] values, final byte[] fields) {
        this.table = new ByteValueHashMap();
        this.mode = 1;
        this.source = lineupKind;
        this.type = type;
        this.codes = codes;
        // values and fields must be the same length; a length mismatch or any key outside 0..31
        // throws RuntimeException.
        if (values.length != fields.length) {
            throw new RuntimeException();
        }
        else {
            int i = 0;

            while (i < values.length) {
                final byte key = fields[i];
                if (key >= 0 && key <= 31) {
                    this.table.putByte(key, values[i]);
                    // the index is kept in byte range
                    i = (byte) (i + 1);
                } else {
                    throw new RuntimeException();
                }
            }
        }
    }

    /**
     * The no-arg constructor leaves table null and mode 0.
     */
    public ChannelMapping() {}
}
