/*
 * Parses a 20-byte header record from a ByteBuffer in one of two layouts. The constructor that
 * runs picks the layout: an NdsRom source gives version 1, and an AssetContext source gives
 * version 0 and also checks a layout byte. Both constructors size the entry array but leave it
 * unfilled. readEntries must be called next, with the buffer at the first entry, to fill it using
 * the same version and flags. getId, getName and getKind then derive identity from the code, the
 * version and the source's region.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Reads a header record (flags, code, offsets and entries)
public final class CartHeader extends TypedRecord {

    /**
     * Set to 1 when built from an NdsRom and 0 when built from an AssetContext; every method
     * branches on it to choose a layout or a mapping.
     */
    public final int version;
    /**
     * Bit 0 means each entry carries four shorts stored into its values, and bit 1 means each
     * entry carries an extra short that is consumed and dropped.
     */
    public byte flags;
    public byte code;
    /**
     * At runtime this always holds a HeaderReader[], which readEntries relies on when it casts
     * before storing; it stays empty when the buffer was too short.
     */
    public final Object[] entries;
    /**
     * getName reads this source's region for version 1 records.
     */
    public final NdsRom source;

    /**
     * The four shorts read from the header, in read order.
     */
    public final short[] offsets = new short[4];

    /**
     * Version 1 layout, 20 bytes: flags, code, one unused byte, entry count, four offset shorts,
     * then two ints. With fewer than 20 bytes remaining nothing is read, the buffer position is
     * untouched, and flags and code stay 0.
     */
    public CartHeader(short lineIndex, NdsRom file, ByteBuffer data) {
        super(file.getRegion(), lineIndex);
        this.version = 1;
        this.flags = (byte) 0;
        this.code = (byte) 0;
        ElementType triggerId = ElementType.DEFAULT;
        this.source = file;
        if (data.remaining() < 20) {
            this.entries = new HeaderReader[0];
        } else {
            this.flags = data.get();
            this.code = data.get();
            data.get();
            // The count is a signed byte, so a stored value of 0x80 or more makes the size
            // negative and throws NegativeArraySizeException; 0 gives an empty array.
            this.entries = new HeaderReader[data.get()];
            for (int IX = 0; IX < this.offsets.length; IX++) {
                short offset = data.getShort();
                // offsets from 113 to 134 are reset to 0
                if (offset > 112 && offset < 135) {
                    offset = 0;
                }
                this.offsets[IX] = offset;
            }
            // These two ints complete the 20 bytes checked above, which leaves the buffer at the
            // first entry for readEntries.
            data.getInt();
            if (data.getInt() == 2) {
                ElementType typeRef = ElementType.DEFAULT;
            }
        }
    }

    /**
     * Version 0 layout, also 20 bytes: flags, code, a layout byte that must be 0 to 3, entry
     * count, four offset shorts, then one byte, three skipped bytes, two bytes and a short.
     * Offsets are kept as read, without the 113 to 134 reset of the other constructor.
     */
    public CartHeader(short id, AssetContext file, ByteBuffer data) {
        super((byte) 2, id);
        this.version = 0;
        this.flags = (byte) 0;
        this.code = (byte) 0;
        ElementType triggerId = ElementType.DEFAULT;
        this.source = file;
        // A short buffer returns early with zero entries and an unchanged position.
        if (data.remaining() < 20) {
            this.entries = new HeaderReader[0];
            return;
        }
        this.flags = data.get();
        this.code = data.get();
        byte skipA = data.get();
        if (skipA == (byte) 0 || skipA == (byte) 1 || skipA == (byte) 2 || skipA == (byte) 3) {
            this.entries = new HeaderReader[data.get()];
            for (int IX = 0; IX < this.offsets.length; IX++) {
                this.offsets[IX] = data.getShort();
            }
            data.get();
            ((Buffer) data).position(data.position() + 3);
            data.get();
            data.get();
            data.getShort();
            return;
        }
        // Any other layout byte, such as 7, aborts construction with a RuntimeException whose
        // message is built from that byte, after the buffer has already advanced three bytes.
        throw new RuntimeException(KeyFactory.concatIntString(skipA, ""));
    }

    /**
     * Version 0 formats message 190 with the id. Version 1 chooses by the source's region: region
     * 3 goes through romText, region 4 through message 729, and any other region throws
     * UnsupportedOperationException.
     */
    @Override
    public final String getName() {
        short id = this.id;
        switch (this.version) {
            case 0:
                return Strings2.format(TextStyle2.PLAIN, 190, id);
            default:
                switch (this.source.getRegion()) {
                    case (byte) 3:
                        return Strings2.romText((byte) 3, TextStyle2.PLAIN, 618, id, Strings2.argNames);
                    case (byte) 4:
                        return Strings2.format(729, id);
                    default:
                        throw new UnsupportedOperationException();
                }
        }
    }

    /**
     * Returns the raw code byte for both versions, so negative codes stay negative.
     */
    @Override
    public final byte getKind() {
        switch (this.version) {
            case 0:
                return this.code;
            default:
                return this.code;
        }
    }

    /**
     * Version 1 returns the code unchanged. Version 0 remaps it: below 47 it is kept, 47 becomes
     * 40, and 48 to 91 drop by one (60 gives 59). Values 92 to 104 go through the table below,
     * with 101 also giving 40, and anything above 104 gives 0.
     */
    @Override
    public final short getId() {
        int code;
        switch (this.version) {
            case 0:
                // code is a signed byte widened to int, so negative codes take the below-47 path
                // and come back unchanged.
                code = this.code;
                if (code >= 47) {
                    if (code == 47) {
                        return (short) 40;
                    }
                    if (code >= 92) {
                        switch (code) {
                            case 92:
                                return (short) 71;
                            case 93:
                                return (short) 4;
                            case 94:
                                return (short) 70;
                            case 95:
                                return (short) 74;
                            case 96:
                                return (short) 75;
                            case 97:
                                return (short) 69;
                            case 98:
                                return (short) 42;
                            case 99:
                                return (short) 41;
                            case 100:
                                return (short) 91;
                            case 101:
                                // 101 leaves the switch and reaches the return of 40 below it.
                                break;
                            case 102:
                                return (short) 92;
                            case 103:
                                return (short) 93;
                            case 104:
                                return (short) 94;
                            default:
                                return (short) 0;
                        }
                        return (short) 40;
                    }
                    // Only codes 48 to 91 reach this decrement, which closes the gap left by 47.
                    code--;
                }
                return (short) code;
            default:
                return (short) this.code;
        }
    }

    /**
     * Call this after a constructor has read a full header, with the buffer just past those 20
     * bytes; it creates one HeaderReader per slot. Each values array starts as four zeros and is
     * filled only when flag bit 0 is set. If the data runs out, ByteBuffer throws
     * BufferUnderflowException and the later slots stay null.
     */
    public final void readEntries(ByteBuffer data) {
        int IX;
        switch (this.version) {
            case 0:
                // Version 0 entry: four bytes and two shorts skipped, then the optional values,
                // then the optional short. With flags 3 that is 8 + 8 + 2 = 18 bytes per entry;
                // with flags 0 it is 8.
                for (IX = 0; IX < this.entries.length; IX++) {
                    HeaderReader entry = new HeaderReader();
                    entry.values = new short[4];
                    data.get();
                    data.get();
                    data.get();
                    data.get();
                    data.getShort();
                    data.getShort();
                    // version is already 0 in this branch, so only the case 0 arm runs; both arms
                    // read the same way.
                    switch (this.version) {
                        case 0:
                            if ((this.flags & 1) != 0) {
                                for (int i = 0; i < entry.values.length; i++) {
                                    entry.values[i] = data.getShort();
                                }
                                break;
                            }
                            break;
                        default:
                            if ((this.flags & 1) != 0) {
                                for (int i2 = 0; i2 < entry.values.length; i2++) {
                                    entry.values[i2] = data.getShort();
                                }
                                break;
                            }
                            break;
                    }
                    switch (this.version) {
                        case 0:
                            if ((this.flags & 2) != 0) {
                                data.getShort();
                                break;
                            }
                            break;
                        default:
                            if ((this.flags & 2) != 0) {
                                data.getShort();
                                break;
                            }
                            break;
                    }
                    ((HeaderReader[]) this.entries)[IX] = entry;
                }
                return;
            default:
                // Version 1 entry: six bytes skipped, then the optional short, then the optional
                // values, then a trailing short. With flags 3 that is 6 + 2 + 8 + 2 = 18 bytes;
                // with flags 0 it is 8.
                for (IX = 0; IX < this.entries.length; IX++) {
                    HeaderReader entry = new HeaderReader();
                    entry.values = new short[4];
                    data.get();
                    data.get();
                    data.get();
                    data.get();
                    data.get();
                    data.get();
                    switch (this.version) {
                        case 0:
                            if ((this.flags & 2) != 0) {
                                data.getShort();
                                break;
                            }
                            break;
                        default:
                            if ((this.flags & 2) != 0) {
                                data.getShort();
                                break;
                            }
                            break;
                    }
                    switch (this.version) {
                        case 0:
                            if ((this.flags & 1) == 0) {
                                break;
                            }
                            for (int i = 0; i < entry.values.length; i++) {
                                entry.values[i] = data.getShort();
                            }
                            break;
                        default:
                            if ((this.flags & 1) == 0) {
                                break;
                            }
                            for (int i2 = 0; i2 < entry.values.length; i2++) {
                                entry.values[i2] = data.getShort();
                            }
                            break;
                    }
                    // This trailing short is read whatever the flags are.
                    data.getShort();
                    ((HeaderReader[]) this.entries)[IX] = entry;
                }
                return;
        }
    }
}
