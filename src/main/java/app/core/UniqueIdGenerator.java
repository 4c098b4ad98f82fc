/*
 * Each instance builds a 10-byte id from the current seconds (4 bytes), milliseconds (2), a
 * process-wide counter (2) and the process id (2). The bytes are hex-encoded, the first 12
 * characters of a per-process tag are appended, and the result is upper-cased. The counter and tag
 * are static, so ids made in the same millisecond differ by counter value.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds an upper-case hex id from time, a counter, the process id and a per-process tag.
 */
public final class UniqueIdGenerator {

    public static final String processTag;
    public static final AtomicLong counter;
    public final String id;

    /** Initialize for the process. */
    static {
        // Computed once per class load from a random UUID plus the clock, then shared by every id.
        processTag = AddressUtil.sha1Hex(UUID.randomUUID().toString() + System.currentTimeMillis());
        counter = new AtomicLong(0L);
    }

    public UniqueIdGenerator() {
        final byte[] newId = new byte[10];
        final long now = new Date().getTime();
        final long timeInSeconds = now / 1000;
        final long additionalMillis = now % 1000;

        /** Time composed of 4 bytes. */
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        // Seconds are truncated to 32 bits and written big-endian.
        byteBuffer.putInt((int) timeInSeconds);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).position(0);
        byte[] bytes = byteBuffer.array();
        newId[0] = bytes[0];
        newId[1] = bytes[1];
        newId[2] = bytes[2];
        newId[3] = bytes[3];

        /** Milliseconds composed of 2 bytes. */
        bytes = toShortBytes(additionalMillis);
        newId[4] = bytes[0];
        newId[5] = bytes[1];

        /** Incremental counter composed of 2 bytes. */
        bytes = toShortBytes(counter.incrementAndGet());
        newId[6] = bytes[0];
        newId[7] = bytes[1];

        /** Process id composed of 2 bytes. */
        bytes = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        newId[8] = bytes[0];
        newId[9] = bytes[1];

        String hexString = AddressUtil.toHex(newId);
        // The three pieces cover characters 0 to 20 in order, so a 20-character hex string is
        // rejoined unchanged before the tag part is added.
        id = String.format(Locale.US, "%s%s%s%s", hexString.substring(0, 12),
                hexString.substring(12, 16), hexString.subSequence(16, 20), processTag.substring(0, 12))
                .toUpperCase(Locale.US);
    }

    /**
     * Keeps the low 16 bits, high byte first: 1000 gives 0x03 then 0xE8.
     */
    public static byte[] toShortBytes(long s) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        byteBuffer.putShort((short) s);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).position(0);
        return byteBuffer.array();
    }

    @Override
    public final String toString() {
        return id;
    }

}
