/*
 * Stores bytes by int index in pages that are only allocated when first written, so unused ranges
 * take no memory. It also carries a set of plain public fields, and toString renders charCode as a
 * single character.
 */
package app.core;

public final class ChunkedByteMap {
    public byte[][] chunks;
    public int charCode;
    public float ratio;
    public float speed;
    public int flags;
    public int hash;
    public int id;
    public int priority;
    public int version;
    public float alpha;
    public float weight;
    public int mode = 0;
    public int frameIndex;
    public int rowCount;

    // bytes are kept in lazily allocated 512-byte pages
    public final void setByteAt(int i, int i2) {
        if (this.chunks == null) {
            this.chunks = new byte[128][];
        }
        byte[][] bArr = this.chunks;
        // The top bits pick the page and the low 9 bits the offset inside it. Example: index 1000
        // gives page 1, offset 488. With 128 pages the valid indices are 0 to 65535. Larger or
        // negative indices throw ArrayIndexOutOfBoundsException.
        int i3 = i >>> 9;
        byte[] bArr2 = bArr[i3];
        if (bArr2 == null) {
            bArr2 = new byte[512];
            bArr[i3] = bArr2;
        }
        // Only the low 8 bits of i2 are kept.
        bArr2[i & 511] = (byte) i2;
    }

    @Override
    public final String toString() {
        return Character.toString((char) this.charCode);
    }
}
