/*
 * Orders entries by group, then by a looked-up label compared in natural order, then by category
 * key, then by special flags, then by priority. Bit tests on flagMask and mask support the
 * ordering and also serve callers directly.
 */
package app.core;

public final class SortableEntry2 implements Comparable {

    /** Fields **/
    // region

    public final byte group;
    public final byte priority;
    public final byte rank;

    public final byte subType;

    public final CodecMode category;

    public final byte flagsA;

    public final byte flagMask;

    public final byte flagsB;

    public final short mask;

    public SortableEntry2(byte group, byte subType, CodecMode category, byte flagsA,
                          byte flagMask, byte flagsB, short mask, byte priority, byte rank) {

        this.group = group;
        this.subType = subType;
        this.category = category;
        this.flagsA = flagsA;
        this.flagMask = flagMask;
        this.flagsB = flagsB;
        this.mask = mask;
        this.priority = priority;
        this.rank = rank;
    }

    // endregion



    /** Comparison **/
    // region

    public final int compareWith(SortableEntry2 other) {
        // The group difference decides first: groups 3 and 5 give -2, so the lower group sorts
        // earlier.
        final byte group = other.group;

        if (this.group != group) {
            return this.group - group;
        }

        // Natural order: digit chunks compare by length first, then digit by digit
        final String label = this.getLabel();
        final String otherLabel = other.getLabel();
        final int length = label.length();
        final int otherLength = otherLabel.length();
        int pos = 0;
        int otherPos = 0;
        int result;

        chunks:
        do {
            // When either label runs out, the full lengths decide. A label that is a prefix of the
            // other therefore sorts first, and equal labels give 0.
            if (pos >= length || otherPos >= otherLength) {
                result = length - otherLength;
                break;
            }

            final String chunk = NaturalOrderComparator.splitChunk(length, pos, label);
            pos += chunk.length();
            final String otherChunk = NaturalOrderComparator.splitChunk(otherLength, otherPos, otherLabel);
            otherPos += otherChunk.length();

            // Digit runs compare by length and then digit by digit. a10 and a9 split into a,10 and
            // a,9, and 10 is longer, so a10 sorts after a9.
            if (NaturalOrderComparator.isDigit(chunk.charAt(0)) && NaturalOrderComparator.isDigit(otherChunk.charAt(0))) {
                final int chunkLength = chunk.length();
                result = chunkLength - otherChunk.length();

                if (result == 0) {
                    for (int i = 0; i < chunkLength; ++i) {
                        result = chunk.charAt(i) - otherChunk.charAt(i);
                        if (result != 0) {
                            break chunks;
                        }
                    }
                }
            } else {
                result = chunk.compareTo(otherChunk);
            }
        } while (result == 0);

        if (result != 0) {
            return result;
        }

        // Ties on the label fall to the category key, then to isSpecial with non-special entries
        // first, then to priority.
        final int categoryResult = Integer.compare(this.category.key, other.category.key);

        if (categoryResult != 0) {
            return categoryResult;
        }
        else if (this.isSpecial() != other.isSpecial()) {
            return (this.isSpecial() ? 1 : 0) - (other.isSpecial() ? 1 : 0);
        }
        else {
            return Integer.compare(this.priority, other.priority);
        }
    }

    @Override
    public final int compareTo(Object object) {
        final SortableEntry2 otherEntry = (SortableEntry2) object;
        return this.compareWith(otherEntry);
    }

    public final boolean hasFlag(byte flag) {
        return (flagMask & flag) != 0;
    }

    /**
     * True when one or two of the bits 1, 2 and 4 are set in flagMask. None or all three give
     * false, so flagMask 3 is special and 7 is not.
     */
    public final boolean isSpecial() {
        if (this.hasFlag((byte)1) && this.hasFlag((byte)2) && this.hasFlag((byte)4)) {
            return false;
        }
        else {
            return this.hasFlag((byte)1) || this.hasFlag((byte)2) || this.hasFlag((byte)4);
        }
    }

    /**
     * True when the argument and this entry's mask share any bit.
     */
    public final boolean matchesMask(short mask) {
        return (mask & this.mask) != 0;
    }

    public final String getLabel() {
        final byte group = this.group;
        final byte subType = this.subType;

        // subType is masked to 0 to 255, so a negative byte still gives a positive offset. Group 2
        // with subType 5 gives key 142005, and subType -1 gives 142255. group itself is used
        // signed.
        return Strings2.format(140000 + group * 1000 + (subType & 255), "???");
    }

    // endregion

}
