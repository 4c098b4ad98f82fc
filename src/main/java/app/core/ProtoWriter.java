/*
 * Base for a protocol-buffer style encoder over ByteOutput. The static compute methods predict how
 * many bytes a field takes, tag included, using varint, zigzag and fixed-width rules. Subclasses
 * implement the abstract write methods that emit those bytes. writeStringFallback handles strings
 * that fail the UTF-8 length check, encoding them with String.getBytes so the byte count matches
 * the fallback branch of computeStringSizeNoTag.
 */
package app.core;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ProtoWriter extends ByteOutput {
    /** The field writer over this writer; messages write their fields through it. */
    public CompatWrapper sink;


    public static int computeStringSizeNoTag(final String s) {
        int length;
        try {
            // utf8Length throws UnpairedSurrogateException on a lone surrogate, and the fallback
            // measures the getBytes result that writeStringFallback also writes; for example, a
            // 6-byte string costs 1 + 6 = 7.
            length = Utf8Util.utf8Length(s);
        } catch (UnpairedSurrogateException e) {
            length = s.getBytes(ProtoConstants.UTF_8).length;
        }
        return ProtoWriter.computeUInt32SizeNoTag(length) + length;
    }

    public static int computeTagSize(final int fieldNumber) {
        // The low three bits are left for the wire type, so field 1 gives tag 8 in one byte and
        // field 16 gives 128 in two bytes.
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    /** A negative int32 is written sign-extended to ten bytes. */
    public static int computeInt32SizeNoTag(final int value) {
        return value >= 0 ? computeUInt32SizeNoTag(value) : 10;
    }

    // Varint length derived from the number of significant bits.
    public static int computeUInt32SizeNoTag(final int value) {
        // >>> binds more loosely than -, so the subtraction runs first. Worked numbers: 0 has 32
        // leading zeros, giving (352 - 288) >>> 6 = 1; 128 has 24, giving (352 - 216) >>> 6 = 2;
        // any negative value has 0 and gives 5.
        return 352 - Integer.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    // Varint length derived from the number of significant bits.
    public static int computeUInt64SizeNoTag(long value) {
        // 0 gives (640 - 576) >>> 6 = 1 byte, and any negative value gives 640 >>> 6 = 10.
        return 640 - Long.numberOfLeadingZeros(value) * 9 >>> 6;
    }

    public static int computeBoolSize(final int fieldNumber) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeBytesSize(final int fieldNumber, final ByteStringUtil value) {
        int tagSize = computeTagSize(fieldNumber);
        int size = value.size();
        return tagSize + computeUInt32SizeNoTag(size) + size;
    }

    public static int computeSInt32Size(final int fieldNumber, final int value) {
        int tagSize = computeTagSize(fieldNumber);
        // Zigzag maps -1 to 1 and 1 to 2, so small values of either sign stay short.
        int valueSize = computeUInt32SizeNoTag((value >> 31) ^ (value << 1));
        return tagSize + valueSize;
    }

    public static int computeStringSize(final int fieldNumber, final String value) {
        int tagSize = computeTagSize(fieldNumber);
        int valueSize = computeStringSizeNoTag(value);
        return tagSize + valueSize;
    }

    public static int computeSFixed32Size(final int fieldNumber) {
        return computeTagSize(fieldNumber) + 4;
    }

    public static int computeSFixed64Size(final int fieldNumber) {
        return computeTagSize(fieldNumber) + 8;
    }

    /**
     * Takes the value before the field number, like the other long-valued methods here.
     */
    public static int computeSInt64Size(final long value, final int fieldNumber) {
        int tagSize = computeTagSize(fieldNumber);
        int valueSize = computeUInt64SizeNoTag((value >> 63) ^ (value << 1));
        return tagSize + valueSize;
    }

    public static final Logger LOGGER = Logger.getLogger(ProtoWriter.class.getName());

    public CompatWrapper wrapper;

    public static final boolean ENABLE_DEBUG = UnsafeAccess.HAS_ARRAY_SUPPORT;

    public abstract void writeSFixed32(int fieldNumber, int value);

    public abstract void writeString(int fieldNumber, String value);

    public abstract void writeUInt32(int fieldNumber, int value);

    public abstract void writeBytes(int fieldNumber, ByteStringUtil value);

    public abstract void writeEnum(int fieldNumber, int value);

    public abstract void writeBool(int fieldNumber, boolean value);

    public abstract void writeGroup(int fieldNumber, Expression value, ObjectSchema schema);

    public abstract void writeBytesNoTag(ByteStringUtil value);

    public abstract void writeSFixed64(long value, int fieldNumber);

    public abstract void writeUInt64NoTag(long value);


    public abstract void writeInt64(long value, int fieldNumber);

    public abstract void writeTag(int fieldNumber);


    public abstract void writeInt32(int fieldNumber, int value);


    public static int computeDoubleSize(final int fieldNumber) {
        return computeTagSize(fieldNumber) + 8;
    }


    public static int computeFloatSize(final int fieldNumber) {
        return computeTagSize(fieldNumber) + 4;
    }

    public static int computeUInt64Size(long value, int fieldNumber) {
        int tagSize = computeTagSize(fieldNumber);
        return tagSize + computeUInt64SizeNoTag(value);
    }

    public static int computeInt64Size(long value, int i) {
        int tagSize = computeTagSize(i);
        return tagSize + computeUInt64SizeNoTag(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        int tagSize = computeTagSize(fieldNumber);
        // The int is widened to long, so a negative value costs 10 bytes, matching
        // computeInt32SizeNoTag.
        return tagSize + computeUInt64SizeNoTag(value);
    }

    public static int computeFixed64Size(final int fieldNumber) {
        return computeTagSize(fieldNumber) + 8;
    }

    public static int computeFixed32Size(final int fieldNumber) {
        return computeTagSize(fieldNumber) + 4;
    }

    public static int computeEnumSize(final int fieldNumber, final int value) {
        // Enums are sized like int32, so negative values take 10 bytes.
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public static int computeUInt32Size(final int fieldNumber, final int value) {
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value);
    }

    public final void writeStringFallback(String value, UnpairedSurrogateException e)
            throws WriteException {
        LOGGER.log(
                Level.WARNING, "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", e);

        byte[] bytes = value.getBytes(ProtoConstants.UTF_8);
        try {
            // The length prefix is written first, then the raw bytes, and an
            // IndexOutOfBoundsException from either write is rethrown as WriteException.
            writeRawVarint32(bytes.length);
            write(bytes, 0, bytes.length);
            return;
        } catch (
                IndexOutOfBoundsException ioobe) {
            throw new WriteException(ioobe);
        }
    }

    public abstract void writeRawBytes(byte[] value, int offset);

    public abstract void writeRawLittleEndian32(int value);

    public abstract void writeRawByte(byte value);

    public abstract void writeRawVarint32(int value);

    public abstract void writeRawVarint64(long value);


    public static int computeGroupSize(final int fieldNumber, final Expression value, final ObjectSchema schema) {
        // The tag size is doubled for the start and end tags that enclose a group, and the body
        // size is whatever value.resolveIndex(schema) returns.
        int tagSize = computeTagSize(fieldNumber) * 2;
        return value.resolveIndex(schema) + tagSize;
    }


    public abstract void writeStringNoTag(String value);

    public abstract void writeMessageNoTag(Expression value);
}
