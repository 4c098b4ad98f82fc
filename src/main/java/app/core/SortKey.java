/*
 * Sort key ordered by sign, then by the TypeOrder rank of its type, then by type index, then by a
 * weight derived from rank. build turns the key into a MeasureUnit through MeasureUnitImpl.
 */
package app.core;

public final class SortKey {
    public String name;
    public int rank;
    public int sign;
    public int typeIndex;

    /**
     * compareTo indexes TypeOrder.RANKS with typeIndex, so both keys need a valid index before
     * comparing.
     */
    public SortKey() {
        this.typeIndex = -1;
        this.name = "";
        this.sign = 1;
        this.rank = 13;
    }

    public final int compareTo(SortKey obj) {
        int i = this.sign;
        // Negative signs sort after positive ones; equal signs fall through to the type checks.
        if (i < 0 && obj.sign > 0) {
            return 1;
        }
        if (i > 0 && obj.sign < 0) {
            return -1;
        }
        int i2 = this.typeIndex;
        int[] iArr = TypeOrder.RANKS;
        int i3 = iArr[i2];
        int i4 = iArr[obj.typeIndex];
        if (i3 < i4) {
            return -1;
        }
        if (i3 > i4) {
            return 1;
        }
        int i5 = this.typeIndex;
        int i6 = obj.typeIndex;
        if (i5 < i6) {
            return -1;
        }
        if (i5 > i6) {
            return 1;
        }
        int i7 = this.rank;
        int blockSize = KeyFactory.getBlockSize(i7);
        int otherBlockSize = KeyFactory.getBlockSize(obj.rank);
        // When the block size is 1024, the exponent shift is tripled, and a larger weight sorts
        // first. For example, shift 2 at size 1024 gives 6 and sorts before shift 5 at another
        // size. Equal weights then put the larger block size first.
        int i8 = blockSize == 1024 ? KeyFactory.getExponentShift(i7) * 3 : KeyFactory.getExponentShift(i7);
        int i9 = otherBlockSize == 1024 ? KeyFactory.getExponentShift(obj.rank) * 3 : KeyFactory.getExponentShift(obj.rank);
        if (i8 < i9) {
            return 1;
        }
        if (i8 > i9) {
            return -1;
        }
        if (blockSize < otherBlockSize) {
            return 1;
        }
        if (blockSize > otherBlockSize) {
            return -1;
        }
        return 0;
    }

    public final MeasureUnit build() {
        return new MeasureUnitImpl(this).toMeasureUnit();
    }
}
