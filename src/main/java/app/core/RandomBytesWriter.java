/*
 * Writes 16 bytes into the buffer: a random long XORed with a constant, then the current time
 * XORed with the same random long and a second constant.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.Random;

public final class RandomBytesWriter extends ByteBufferEncoder {
    @Override
    public final void encode(ByteBuffer buf) {
        long rand = ((Random) RandomUtil.secondaryRandom.value).nextLong();
        long time = System.currentTimeMillis();
        buf.putLong(0x2C9CA13689DB65C8L ^ rand);
        buf.putLong(time ^ rand ^ 0xC5828CD837901279L);
    }

    public RandomBytesWriter(int capacity) {
        super(capacity);
    }
}
