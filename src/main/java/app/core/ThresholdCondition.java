/*
 * Tests a stat against a stored threshold, with the type choosing the stat and the direction, and
 * serializes itself as four bytes.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * Condition that compares a stat of the target against a threshold.
 */
public final class ThresholdCondition extends Packet2 {

    public final Callback5 target;
    public final short threshold;

    public ThresholdCondition(byte type, Callback5 target, short threshold) {
        super(type);
        this.target = target;
        this.threshold = threshold;
    }

    @Override
    public boolean canAccept(final PetStats stats, final Unit3 unit) {

        // A null target or stats fails; types 5 and 6 test getEv at least or at most the
        // threshold, 17 and 18 do the same with getEffortBits, and any other type fails.
        return target != null && stats != null
                ? switch (type) {
            case 5 -> stats.getEv(target) >= threshold;
            case 6 -> stats.getEv(target) <= threshold;
            case 17 -> stats.getEffortBits(target) >= threshold;
            case 18 -> stats.getEffortBits(target) <= threshold;
            default -> false;
        } : false;
    }

    @Override
    public int getPriority() {
        return threshold;
    }


    @Override
    public void write(final ByteBuffer buffer) {
        // Example: type 5, target id 3 and threshold 100 write 05 03 00 64 when the buffer is
        // big-endian.
        buffer.put(type);
        buffer.put(target == null ? (byte) 0 : target.id);
        buffer.putShort(threshold);
    }

}
