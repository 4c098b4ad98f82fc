/*
 * Filter over a fixed set of byte codes. canStart matches a code against the codes exactly as
 * given. onAction matches against a parallel table that the constructor builds by passing each
 * code through AddressUtil.reverse. Both are linear scans, and both return false when the set is
 * empty.
 */
package app.core;

public class ByteSetFilter extends BaseHandler {
    public final byte[] bytes;
    public final byte[] lookup;

    @Override
    public final boolean canStart(byte byteCode) {
        for (byte b : this.bytes) {
            if (byteCode != b) continue;
            return true;
        }
        return false;
    }

    @Override
    public final boolean onAction(MapEntity cell, BaseEntity2 entry, byte byteCode, byte extra) {
        for (byte b : this.lookup) {
            if (byteCode != b) continue;
            return true;
        }
        return false;
    }

    public ByteSetFilter(byte ... byteCodes) {
        this.bytes = byteCodes;
        // lookup[i] always holds the transformed form of bytes[i], so the two arrays have the same
        // length. bytes keeps the caller's varargs array itself.
        this.lookup = new byte[byteCodes.length];
        for (int i = 0; i < byteCodes.length; ++i) {
            this.lookup[i] = AddressUtil.reverse(byteCodes[i]);
        }
    }
}
