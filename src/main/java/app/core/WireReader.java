/*
 * Reads protocol-buffer wire data from a CodedReader into messages and repeated-field lists. It
 * tracks the current tag, the end tag of the enclosing group, and one tag read ahead. A caller
 * first calls readFieldNumber to load a tag, then the read method for that field. List readers
 * that read one tag too far park it in nextTag, and the next readFieldNumber consumes it. The same
 * object is also used in two other ways: as a store of RecyclerView prefetch position and distance
 * pairs, and as a bit-field extractor over ClassTable words. In each role the three int fields
 * take a different meaning.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Arrays;

public class WireReader {

    /**
     * Backing object: the coded input stream while decoding messages, the
     * bit-field table for {@link #extractFieldValue(int)} and
     * {@link #extractIndexedValue(int)}, or the prefetch position array while
     * collecting layout positions.
     */
    public Object source;

    /**
     * The current wire tag. Also the word selector for bit-field extraction
     * and the horizontal prefetch distance.
     */
    public int tag;

    /**
     * The end group tag while reading a group, zero otherwise. Also the bit
     * mask for bit-field extraction and the vertical prefetch distance.
     */
    public int endTag;

    /**
     * The tag already read ahead, or zero. Also the shift for bit-field
     * extraction and the number of stored prefetch positions.
     */
    public int nextTag;

    /**
     * Sets the backing table and the word selector with a zero mask. With a zero mask, both
     * extract methods return 0 until endTag is set.
     */
    public WireReader(ClassTable source, int tag) {
        this.source = source;
        this.tag = tag;
        this.endTag = 0;
    }

    /**
     * Sets the word selector, mask and shift in one step, in the form the extract methods read
     * them. For example, tag 0, mask 0x30 and shift 4 return (word0 & 0x30) >>> 4.
     */
    public WireReader(ClassTable source, int tag, int endTag, int nextTag) {
        this.source = source;
        this.tag = tag;
        this.endTag = endTag;
        this.nextTag = nextTag;
    }

    /**
     * Leaves source null. appendLayoutPosition allocates the position array on first use, and
     * until then containsLayoutPosition returns false.
     */
    public WireReader() {}

    public final void readBytesList(ListTarget writer) throws IOException {
        // Bytes fields have no packed form, so only wire type 2 (length-delimited) is accepted.
        if ((this.tag & 7) != 2) {
            throw MalformedUtf8Exception.invalidWireType();
        }
        int lastTag;
        // Consecutive occurrences of the same tag are merged into one list. The first different
        // tag is kept in nextTag, so readFieldNumber returns it next instead of reading a new tag.
        do {
            ByteStringUtil value = this.readByteString();
            ((RepeatedFieldList) writer).add(value);
            // At end of input the loop stops without reading another tag, so nextTag keeps its
            // previous value.
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    public final void readSInt32List(ListTarget writer) throws IOException {
        // Wire type 0 means each value carries its own tag. Wire type 2 means a packed run of
        // values behind one byte length.
        int wireType = this.tag & 7;
        if (wireType != 0) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Stores the limit temporary such that we can detect overflows
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            // Values are read until the position reaches the limit. For example, length 3 starting
            // at byte 10 gives limit 13; if the last varint ends at byte 14, verifyLimit throws.
            do {
                Integer value = ((CodedReader) this.source).readSInt32();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            this.verifyLimit(limit);
            return;
        }
        int lastTag;
        do {
            Integer value = ((CodedReader) this.source).readSInt32();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    public final void readEnumList(ListTarget writer) throws IOException {
        // Enum values are read as raw ints and use the same two layouts as the other varint lists.
        int wireType = this.tag & 7;
        if (wireType != 0) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Stores the limit temporary such that we can detect overflows
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Integer value = ((CodedReader) this.source).readEnum();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            // The run must end exactly on the limit. A varint that overran it leaves
            // getTotalBytesRead past the limit, and verifyLimit throws.
            this.verifyLimit(limit);
            return;
        }
        int lastTag;
        do {
            Integer value = ((CodedReader) this.source).readEnum();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    public final void readFloatList(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Wire type 5 is the unpacked 4-byte form. Wire type 2 falls through to the packed branch
        // below.
        if (wireType != 2) {
            if (wireType != 5) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int lastTag;
            do {
                Float value = ((CodedReader) this.source).readFloat();
                ((RepeatedFieldList) writer).add(value);
                if (((CodedReader) this.source).isAtEnd()) {
                    return;
                }
                lastTag = ((CodedReader) this.source).readTag();
            } while (lastTag == this.tag);
            this.nextTag = lastTag;
            return;
        }
        int length = ((CodedReader) this.source).readUInt32();
        // Verify that the proposed amount of bytes is divisible by 4
        if ((length & 3) != 0) {
            throw new MalformedUtf8Exception("Failed to parse the message.");
        }
        // For example, length 12 yields three floats, while length 10 is rejected above because 10
        // & 3 is 2.
        int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
        do {
            Float value = ((CodedReader) this.source).readFloat();
            ((RepeatedFieldList) writer).add(value);
        } while (((CodedReader) this.source).getTotalBytesRead() < limit);
    }

    /**
     * Appends a layout position together with its pixel distance.
     *
     * @throws IllegalArgumentException If {@code layoutPosition < 0} or
     *                                  {@code distance < 0}.
     */
    public final void appendLayoutPosition(int layoutPosition, int distance) {
        if (layoutPosition < 0) {
            throw new IllegalArgumentException(
                    "Layout positions must be non-negative");
        }
        if (distance < 0) {
            throw new IllegalArgumentException(
                    "Pixel distance must be non-negative");
        }

        // Each entry takes two slots, position then distance, so entry n sits at indexes 2n and
        // 2n+1.
        int putIndex = this.nextTag * 2;
        if ((int[]) this.source == null) {
            // Start positions with capacity of 2, i.e. length of 4.
            this.source = new int[4];
            Arrays.fill((int[]) this.source, -1);
        } else if (putIndex >= ((int[]) this.source).length) {
            // Grow positions array so that at least a single element will fit.
            final int[] old = (int[]) this.source;
            // The new length is twice putIndex. For example, with nextTag 2 and a length of 4,
            // putIndex 4 triggers growth to length 8.
            this.source = new int[this.nextTag * 4];
            System.arraycopy(old, 0, (int[]) this.source, 0, old.length);
        }

        ((int[]) this.source)[putIndex] = layoutPosition;
        ((int[]) this.source)[putIndex + 1] = distance;
        // Here nextTag counts the stored pairs, and prefetchLayoutPositions reads that count after
        // the layout manager returns.
        this.nextTag++;
    }

    public final void readStringList(ListTarget writer, boolean requireUtf8) throws IOException {
        // Strings have no packed form, so only length-delimited tags are accepted.
        if ((this.tag & 7) != 2) {
            throw MalformedUtf8Exception.invalidWireType();
        }
        int lastTag;
        do {
            String string;
            // For each element, requireUtf8 chooses readStringUtf8 over readString.
            if (requireUtf8) {
                this.checkTypeConsistency(2);
                string = ((CodedReader) this.source).readStringUtf8();
            } else {
                this.checkTypeConsistency(2);
                string = ((CodedReader) this.source).readString();
            }
            ((RepeatedFieldList) writer).add(string);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    public final void readFixed64List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Wire type 1 is the unpacked 8-byte form, and wire type 2 is the packed form.
        if (wireType != 1) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Verify that the proposed amount of bytes is divisible by 8
            if ((length & 7) != 0) {
                throw new MalformedUtf8Exception("Failed to parse the message.");
            }
            // For example, length 24 holds three 8-byte values, while length 20 fails the check
            // above because 20 & 7 is 4.
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Long value = ((CodedReader) this.source).readFixed64();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            return;
        }
        int lastTag;
        do {
            Long value = ((CodedReader) this.source).readFixed64();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    public final void readInt32List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Uses the same varint layouts as readSInt32List but decodes each value with readInt32.
        if (wireType != 0) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Stores the limit temporary such that we can detect overflows
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Integer value = ((CodedReader) this.source).readInt32();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            this.verifyLimit(limit);
            return;
        }
        int lastTag;
        do {
            Integer value = ((CodedReader) this.source).readInt32();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    public final void readInt64List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Values are read as longs; otherwise the flow matches the 32-bit varint lists, including
        // the limit check on packed runs.
        if (wireType != 0) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Stores the limit temporary such that we can detect overflows
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Long value = ((CodedReader) this.source).readInt64();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            this.verifyLimit(limit);
            return;
        }
        int lastTag;
        do {
            Long value = ((CodedReader) this.source).readInt64();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    /**
     * Reads a group up to its end group tag.
     */
    public final void readGroup(
            Object message, ObjectSchema schema, ExtensionRegistryHolder registry) throws
            IOException {
        // The outer end tag is saved so that a group nested inside this one gives it back when it
        // returns.
        int oldEndTag = this.endTag;
        // Clearing the wire type bits and setting 4 turns the start-group tag into its end tag.
        // For example, tag 11 (field 1, wire type 3) gives 12.
        this.endTag = this.tag >>> 3 << 3 | 4;
        try {
            // mergeFrom stops when readFieldNumber meets the end tag, which leaves that tag in tag
            // for the check below.
            schema.mergeFrom(message, this, registry);

            if (this.tag != this.endTag) {
                throw new MalformedUtf8Exception("Failed to parse the message.");
            }
        } finally {
            // The end tag is restored in finally, so a failed nested read doesn't leave the outer
            // group's end tag replaced.
            this.endTag = oldEndTag;
        }
    }

    /**
     * Ensures that the wire type of the current tag matches the expected one.
     */
    public final void checkTypeConsistency(int wireType) throws WireTypeException {
        // The low three bits of a tag hold its wire type; for example, tag 26 has wire type 2.
        if ((this.tag & 7) != wireType) {
            throw MalformedUtf8Exception.invalidWireType();
        }
    }

    /**
     * Skips the current field and returns whether a field could be skipped.
     */
    public final boolean skipUnknownField() throws IOException {
        // An end group tag ends the current group instead of being skipped, so false is returned
        // there as well as at end of input.
        if (((CodedReader) this.source).isAtEnd() || this.tag == this.endTag) {
            return false;
        } else {
            return ((CodedReader) this.source).skipField(this.tag);
        }
    }

    public final void readUInt64List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Unsigned 64-bit varints use the same unpacked and packed layouts as the other varint
        // lists.
        if (wireType != 0) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Stores the limit temporary such that we can detect overflows
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Long value = ((CodedReader) this.source).readUInt64();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            this.verifyLimit(limit);
            return;
        }
        int lastTag;
        do {
            Long value = ((CodedReader) this.source).readUInt64();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    public final void readDoubleList(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Packed doubles must fill whole 8-byte slots, and this is checked before any value is
        // read.
        if (wireType != 1) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Verify that the proposed amount of bytes is divisible by 8
            if ((length & 7) != 0) {
                throw new MalformedUtf8Exception("Failed to parse the message.");
            }
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Double value = ((CodedReader) this.source).readDouble();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            return;
        }
        int lastTag;
        do {
            Double value = ((CodedReader) this.source).readDouble();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    public final void readFixed32List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Mirrors readFloatList with integer values: wire type 5 is unpacked, and wire type 2 is
        // packed in 4-byte slots.
        if (wireType != 2) {
            if (wireType != 5) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int lastTag;
            do {
                Integer value = ((CodedReader) this.source).readFixed32();
                ((RepeatedFieldList) writer).add(value);
                if (((CodedReader) this.source).isAtEnd()) {
                    return;
                }
                lastTag = ((CodedReader) this.source).readTag();
            } while (lastTag == this.tag);
            this.nextTag = lastTag;
            return;
        }
        int length = ((CodedReader) this.source).readUInt32();
        // Verify that the proposed amount of bytes is divisible by 4
        if ((length & 3) != 0) {
            throw new MalformedUtf8Exception("Failed to parse the message.");
        }
        int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
        do {
            Integer value = ((CodedReader) this.source).readFixed32();
            ((RepeatedFieldList) writer).add(value);
        } while (((CodedReader) this.source).getTotalBytesRead() < limit);
    }

    public final void readSFixed64List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Mirrors readFixed64List with signed values: wire type 1 is unpacked, and wire type 2 is
        // packed in 8-byte slots.
        if (wireType != 1) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Verify that the proposed amount of bytes is divisible by 8
            if ((length & 7) != 0) {
                throw new MalformedUtf8Exception("Failed to parse the message.");
            }
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Long value = ((CodedReader) this.source).readSFixed64();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            return;
        }
        int lastTag;
        do {
            Long value = ((CodedReader) this.source).readSFixed64();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    /**
     * Collects the layout positions to prefetch for the given view.
     *
     * @param view   The view whose layout manager collects the positions.
     * @param nested Whether the initial positions of a nested view are
     *               collected instead of the adjacent ones.
     */
    public final void prefetchLayoutPositions(RecyclerView view, boolean nested) {
        // Resetting the count and setting every slot to -1 discards the positions from the
        // previous pass while keeping the array.
        this.nextTag = 0;
        int[] layoutPositions = (int[]) this.source;
        if (layoutPositions != null) {
            Arrays.fill(layoutPositions, -1);
        }

        ChildPositions layout = view.mLayout;
        // Nothing is collected without an adapter or a layout manager, or when prefetch is
        // disabled; in those cases the count stays zero.
        if (view.mAdapter != null && layout != null && layout.prefetchEnabled) {
            if (nested) {
                // Initial positions use the adapter's item count and are skipped while the adapter
                // helper has pending updates.
                if (!view.mAdapterHelper.hasPendingUpdates()) {
                    layout.collectInitialPrefetchPositions(
                            view.mAdapter.getItemCount(), this);
                }
            } else if (!view.hasPendingAdapterUpdates()) {
                // In this call tag and endTag carry the horizontal and vertical distances, not
                // wire tags.
                layout.collectAdjacentPrefetchPositions(this.tag, this.endTag, view.mState, this);
            }

            int count = this.nextTag;
            // Only a new maximum updates the view cache size. It also records whether that maximum
            // came from the nested pass.
            if (count > layout.prefetchMaxCountObserved) {
                layout.prefetchMaxCountObserved = count;
                layout.prefetchMaxObservedInInitialPrefetch = nested;
                view.mRecycler.updateViewCacheSize();
            }
        }
    }

    public final void readUInt32List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Wire type 0 reads tagged varints one by one, and wire type 2 reads a packed run that
        // verifyLimit checks at its end.
        if (wireType != 0) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Stores the limit temporary such that we can detect overflows
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Integer value = ((CodedReader) this.source).readUInt32();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            this.verifyLimit(limit);
            return;
        }
        int lastTag;
        do {
            Integer value = ((CodedReader) this.source).readUInt32();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    /**
     * Extracts a bit field from the word selected by {@link #tag}, masked by
     * {@link #endTag} and shifted by {@link #nextTag}.
     */
    public int extractFieldValue(int fieldNumber) {
        final ClassTable table = (ClassTable) this.source;
        // Selector 0 picks word0 and selector 2 picks word2; every other selector yields 0. For
        // example, word0 0xF0 with mask 0x30 and shift 4 returns 3.
        switch (this.tag) {
            case 0:
                return (table.word0 & this.endTag) >>> this.nextTag;
            case 2:
                return (table.word2 & this.endTag) >>> this.nextTag;
            default:
                return (0 & this.endTag) >>> this.nextTag;
        }
    }

    /**
     * Reads a length-delimited embedded message.
     */
    public final void readMessage(Object message, ObjectSchema schema,
                                  ExtensionRegistryHolder registry) throws IOException {
        // The length is read before the depth check, so a message that is nested too deep throws
        // after its length prefix has already been consumed.
        final int length = ((CodedReader) this.source).readUInt32();
        CodedReader reader = (CodedReader) this.source;

        if (reader.depth >= reader.maxDepth) {
            throw new MalformedUtf8Exception("Protocol message had too many levels of "
                    + "nesting.  May be malicious.  Use "
                    + "setRecursionLimit() to increase the recursion depth limit.");
        }

        // pushLimit bounds reads to this message's bytes and returns the outer limit, which is
        // restored after merging.
        final int oldLimit = reader.pushLimit(length);
        ((CodedReader) this.source).depth++;
        schema.mergeFrom(message, this, registry);
        ((CodedReader) this.source).checkLastTagWas(0);
        CodedReader current = (CodedReader) this.source;
        current.depth--;
        current.popLimit(oldLimit);
    }

    /**
     * Extracts a bit field from the indexed word, masked by {@link #endTag}
     * and shifted by {@link #nextTag}.
     */
    public int extractIndexedValue(int index) {
        // wordAt picks the word from the index and the tag selector; the masking and shifting then
        // work as in extractFieldValue.
        return (((ClassTable) this.source).wordAt(index, this.tag) & this.endTag)
                >>> this.nextTag;
    }

    /**
     * Determines whether the given layout position has already been stored.
     */
    public final boolean containsLayoutPosition(int layoutPosition) {
        if ((int[]) this.source == null) {
            return false;
        }

        // Only positions at even indexes are compared, and distances at odd indexes are skipped.
        // Slots beyond nextTag pairs are never scanned.
        final int size = this.nextTag * 2;
        for (int i = 0; i < size; i = i + 2) {
            if (((int[]) this.source)[i] == layoutPosition) {
                return true;
            }
        }

        return false;
    }

    /**
     * Ensures the given limit is the same as the current position in the
     * input.
     */
    public final void verifyLimit(int limit) throws MalformedUtf8Exception {
        // Used after packed varint runs, where a value that crossed the limit leaves the position
        // past it.
        if (((CodedReader) this.source).getTotalBytesRead() != limit) {
            throw MalformedUtf8Exception.truncatedMessage();
        }
    }

    public final ByteStringUtil readByteString() throws IOException {
        // The wire type check happens here, so nextSingle case 11 calls this method without a
        // separate check.
        this.checkTypeConsistency(2);
        return ((CodedReader) this.source).readBytes();
    }

    public final void readSFixed32List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Wire type 5 reads tagged signed 4-byte values one by one. Wire type 2 reads a packed run
        // whose length must be a multiple of 4.
        if (wireType != 2) {
            if (wireType != 5) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int lastTag;
            do {
                Integer value = ((CodedReader) this.source).readSFixed32();
                ((RepeatedFieldList) writer).add(value);
                if (((CodedReader) this.source).isAtEnd()) {
                    return;
                }
                lastTag = ((CodedReader) this.source).readTag();
            } while (lastTag == this.tag);
            this.nextTag = lastTag;
            return;
        }
        int length = ((CodedReader) this.source).readUInt32();
        // Verify that the proposed amount of bytes is divisible by 4
        if ((length & 3) != 0) {
            throw new MalformedUtf8Exception("Failed to parse the message.");
        }
        int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
        do {
            Integer value = ((CodedReader) this.source).readSFixed32();
            ((RepeatedFieldList) writer).add(value);
        } while (((CodedReader) this.source).getTotalBytesRead() < limit);
    }

    public final void readSInt64List(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Zigzag-encoded 64-bit values use the same unpacked and packed layouts as readSInt32List.
        if (wireType != 0) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Stores the limit temporary such that we can detect overflows
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Long value = ((CodedReader) this.source).readSInt64();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            this.verifyLimit(limit);
            return;
        }
        int lastTag;
        do {
            Long value = ((CodedReader) this.source).readSInt64();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    /**
     * Reads a single value of the given field type.
     *
     * @param type     The field type that should be used for reading.
     * @param clazz    The message class, used for message fields.
     * @param registry The extension registry passed on to nested messages.
     */
    public final Object nextSingle(
            FieldType type, Class clazz, ExtensionRegistryHolder registry) throws
            IOException {
        // Each case checks the wire type its field type needs before reading: 0 for varints, 1 for
        // 8-byte values, 5 for 4-byte values, and 2 for strings, bytes and messages. Ordinal 9 and
        // any ordinal above 17 reach the exception.
        switch (type.ordinal()) {
            case 0:
                this.checkTypeConsistency(1);
                return ((CodedReader) this.source).readDouble();
            case 1:
                this.checkTypeConsistency(5);
                return ((CodedReader) this.source).readFloat();
            case 2:
                this.checkTypeConsistency(0);
                return ((CodedReader) this.source).readInt64();
            case 3:
                this.checkTypeConsistency(0);
                return ((CodedReader) this.source).readUInt64();
            case 4:
                this.checkTypeConsistency(0);
                return ((CodedReader) this.source).readInt32();
            case 5:
                this.checkTypeConsistency(1);
                return ((CodedReader) this.source).readFixed64();
            case 6:
                this.checkTypeConsistency(5);
                return ((CodedReader) this.source).readFixed32();
            case 7:
                this.checkTypeConsistency(0);
                return ((CodedReader) this.source).readBool();
            case 8:
                this.checkTypeConsistency(2);
                return ((CodedReader) this.source).readStringUtf8();
            case 10: {
                this.checkTypeConsistency(2);
                // A message field builds a fresh instance from the schema for its class, fills it
                // through readMessage, and makes it immutable before returning it.
                ObjectSchema schema = FieldSchemaType.INSTANCE.schemaFor(clazz);
                MessageLite message = schema.newInstance();
                this.readMessage(message, schema, registry);
                schema.makeImmutable(message);
                return message;
            }
            case 11:
                return this.readByteString();
            case 12:
                this.checkTypeConsistency(0);
                return ((CodedReader) this.source).readUInt32();
            case 13:
                this.checkTypeConsistency(0);
                return ((CodedReader) this.source).readEnum();
            case 14:
                this.checkTypeConsistency(5);
                return ((CodedReader) this.source).readSFixed32();
            case 15:
                this.checkTypeConsistency(1);
                return ((CodedReader) this.source).readSFixed64();
            case 16:
                this.checkTypeConsistency(0);
                return ((CodedReader) this.source).readSInt32();
            case 17:
                this.checkTypeConsistency(0);
                return ((CodedReader) this.source).readSInt64();
            default:
                throw new IllegalArgumentException("unsupported field type.");
        }
    }

    public final void readBoolList(ListTarget writer) throws IOException {
        int wireType = this.tag & 7;
        // Booleans are varints, so like the integer lists they accept wire type 0 or packed wire
        // type 2.
        if (wireType != 0) {
            if (wireType != 2) {
                throw MalformedUtf8Exception.invalidWireType();
            }
            int length = ((CodedReader) this.source).readUInt32();
            // Stores the limit temporary such that we can detect overflows
            int limit = ((CodedReader) this.source).getTotalBytesRead() + length;
            do {
                Boolean value = ((CodedReader) this.source).readBool();
                ((RepeatedFieldList) writer).add(value);
            } while (((CodedReader) this.source).getTotalBytesRead() < limit);
            this.verifyLimit(limit);
            return;
        }
        int lastTag;
        do {
            Boolean value = ((CodedReader) this.source).readBool();
            ((RepeatedFieldList) writer).add(value);
            if (((CodedReader) this.source).isAtEnd()) {
                return;
            }
            lastTag = ((CodedReader) this.source).readTag();
        } while (lastTag == this.tag);
        this.nextTag = lastTag;
    }

    /**
     * Reads and returns the next field number, or {@link Integer#MAX_VALUE}
     * when the input or the current group has ended.
     */
    public final int readFieldNumber() throws IOException {
        // A tag already read by a repeated-field reader is consumed first, so that tag is not
        // lost.
        if (this.nextTag != 0) {
            this.tag = this.nextTag;
            this.nextTag = 0;
        } else {
            this.tag = ((CodedReader) this.source).readTag();
        }
        // A zero tag or the current group's end tag ends the field loop, and returning MAX_VALUE
        // tells the caller so.
        if (this.tag == 0 || this.tag == this.endTag) {
            return Integer.MAX_VALUE;
        }

        // Dropping the three wire type bits gives the field number; for example, tag 26 gives
        // field 3.
        return this.tag >>> 3;
    }

}
