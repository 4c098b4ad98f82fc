/*
 * Network message that reads a mode, a timestamp and a bitmask payload, then in apply turns the
 * set bits into short ids stored in the session.
 */
package app.core;

import java.time.Instant;

import java.util.BitSet;

public final class BitmaskUpdateTask extends Message2 {

    public ModeCode mode;
    public Instant timestamp;
    public byte[] encodedBits;

    public BitmaskUpdateTask() {
    }

    @Override
    public final void readFields() {
        this.mode = ModeCode.fromCode(this.readUnsignedByte());
        this.timestamp = Instant.ofEpochMilli(buffer.getLong());
        this.encodedBits = this.copyBytes(this.readPayload());
    }

    @Override
    public final void apply() {
        final BitSet bits = BitSet.valueOf(this.encodedBits);
        final short[] codes = new short[bits.cardinality()];
        int cursor = 0;
        // BitSet.valueOf reads bytes little-endian, so bit i of byte j becomes index 8*j+i; for
        // example, bytes {0x05, 0x01} give codes 0, 2 and 8, in ascending order.
        for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1))
            codes[cursor++] = (short) i;

        final GameSession session = getSession();
        final ModeCode currentMode = this.mode;
        final Instant currentTimestamp = this.timestamp;
        // Only mode ONE updates the session, and only when the timestamp differs from
        // session.startTime, so a repeat with the same timestamp changes nothing.
        if (currentMode == ModeCode.ONE)
            if (!currentTimestamp.equals(session.startTime)) {
                session.blockedIds = codes;
                session.startTime = currentTimestamp;
            }
    }

}
