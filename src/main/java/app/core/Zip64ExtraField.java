/*
 * Handles one extra-field record of a ZIP entry, given its header id and data size. For the Zip64
 * record, id 1, each of uncompressed size, compressed size and local header offset that holds the
 * 32-bit sentinel 4294967295 is replaced with a 64-bit value read from reader, in that order.
 * zipFile.flag is shared across calls so a second Zip64 record is rejected. Other ids are ignored,
 * and every call returns VoidValue.INSTANCE.
 */
package app.core;

import java.io.IOException;

public final class Zip64ExtraField extends FunctionBase implements Combiner {
    public final BooleanWrapper zipFile;
    public final long extraEnd;
    public final LongValue uncompressedSize;
    public final ProtoReader reader;
    public final LongValue compressedSize;
    public final LongValue localHeaderOffset;

    public Zip64ExtraField(BooleanWrapper zipFile, long extraEnd, LongValue uncompressedSize, ProtoReader reader, LongValue compressedSize, LongValue localHeaderOffset) {
        super(2);
        this.zipFile = zipFile;
        this.extraEnd = extraEnd;
        this.uncompressedSize = uncompressedSize;
        this.reader = reader;
        this.compressedSize = compressedSize;
        this.localHeaderOffset = localHeaderOffset;
    }

    @Override
    public final Object combine(Object headerId, Object dataSize) {
        try {
            int id = ((Number) headerId).intValue();
            long size = ((Number) dataSize).longValue();
            if (id == 1) {
                BooleanWrapper zipFile = this.zipFile;
                // The flag is set before the length check, so a record that is too short still
                // counts as seen.
                if (zipFile.flag) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                zipFile.flag = true;
                // The record must be at least extraEnd bytes; for example, extraEnd 16 with a size
                // of 8 throws.
                if (size < extraEnd) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                LongValue uncompressed = uncompressedSize;
                long current = uncompressed.value;
                ProtoReader reader = this.reader;
                // The read order must stay uncompressed, compressed, offset, because the ZIP
                // format stores only the sentinel fields' 64-bit values in that sequence. For
                // example, uncompressed at the sentinel with compressed at 1000 reads one value,
                // and compressed stays 1000.
                uncompressed.value = current == 4294967295L ? reader.readInt64() : current;
                LongValue compressed = this.compressedSize;
                compressed.value = compressed.value == 4294967295L ? reader.readInt64() : compressed.value;
                LongValue offset = localHeaderOffset;
                offset.value = offset.value == 4294967295L ? reader.readInt64() : offset.value;
            }
            return VoidValue.INSTANCE;
        } catch (Throwable thrown) {
            // Every failure, including the checked IOException, is rethrown unchanged through
            // sneakyThrow, even though combine declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler treats the rethrow as unchecked while the
        // original exception object propagates.
        throw (T) thrown;
    }
}
