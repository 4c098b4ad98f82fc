/*
 * Writes two ints then one byte, nine bytes in all; the connection argument is unused.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * Message body: {@link #firstValue}, {@link #secondValue}, then the {@link #kind20} byte.
 */
public final class TwoIntMessage extends RegisteredMessage {
    public final int firstValue;
    public final int secondValue;
    public final byte kind20;

    /**
     * The first argument, ability, is written last, after group and value.
     */
    public TwoIntMessage(byte ability, int group, int value) {
        this.firstValue = group;
        this.secondValue = value;
        this.kind20 = ability;
    }

    @Override public void write(ClientConnection2 status, ByteBuffer msg) {
        msg.putInt(this.firstValue);
        msg.putInt(this.secondValue);
        msg.put(this.kind20);
    }
}
