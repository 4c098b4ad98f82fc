/*
 * Implements a packet condition holding a kind and a short value. canAccept tests a unit or stats
 * against the value, and write serialises the packet type byte followed by the value. The type
 * byte is 16 for kind 1 and 20 for every other kind.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ShortCondition extends Packet2 {
    public final int kind;
    public final short value;

    public ShortCondition(int i, short s) {
        // Kind 1 maps to type 16; every other kind, including 0, maps to 20.
        super(i != 1 ? (byte) 20 : (byte) 16);
        this.kind = i;
        this.value = s;
    }

    @Override
    public final boolean canAccept(PetStats stats, Unit3 unit) {
        // Kind 0 compares the unit's slot for stats.tier with value. Every other kind searches
        // stats.moveIds and returns false when stats is null or nothing matches; for example,
        // moveIds {5, 12} with value 12 returns true.
        switch (this.kind) {
            case 0:
                return unit.getSlot(stats.tier) == this.value;
            default:
                if (stats != null) {
                    for (short s : stats.moveIds) {
                        if (s == this.value) {
                            return true;
                        }
                    }
                    break;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void write(ByteBuffer byteBuffer) {
        int i = this.kind;
        short s = this.value;
        byte b = this.type;
        // Both branches write the same three bytes: the type, then the short in the buffer's
        // current byte order.
        switch (i) {
            case 0:
                byteBuffer.put(b);
                byteBuffer.putShort(s);
                return;
            default:
                byteBuffer.put(b);
                byteBuffer.putShort(s);
                return;
        }
    }
}
