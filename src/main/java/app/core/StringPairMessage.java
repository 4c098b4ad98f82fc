/*
 * Outgoing message carrying two strings, written to the buffer in field order, first then second;
 * the channel argument is not used.
 */
package app.core;

import java.nio.ByteBuffer;

public final class StringPairMessage extends RegisteredMessage {
    public final String firstString;
    public final String secondString;

    public StringPairMessage(String first, String second) {
        this.firstString = first;
        this.secondString = second;
    }

    @Override
    public final void write(ClientConnection2 channel, ByteBuffer buffer) {
        BufferWriter3.writeString(firstString, buffer);
        BufferWriter3.writeString(secondString, buffer);
    }
}
