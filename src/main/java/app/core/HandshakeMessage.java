/*
 * Carries the values of one outgoing message and writes them into a ByteBuffer in a fixed order,
 * with keyBytes fetched from the data manager once, at construction. The written layout is
 * keyName, flagOne and the key, then either the token or the alternative name with flagTwo. It
 * ends with the language, two ints, the platform code and the shared byte store's payload.
 */
package app.core;

import java.nio.ByteBuffer;

public final class HandshakeMessage extends Packet {
    public final String keyName;
    public final String altName;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final NamedData tokenData;
    public final byte[] keyBytes;

    public HandshakeMessage(final String keyName, final String altName, final boolean flagOne, final boolean flagTwo, final NamedData tokenData) {
        this.keyName = keyName;
        this.altName = altName;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.tokenData = tokenData;
        this.keyBytes = AppState.dataManager.loadKeyBytes();
    }

    @Override
    public final void read(final ByteBuffer byteBuffer) {
        BufferWriter3.writeString(this.keyName, byteBuffer);
        byteBuffer.put((byte) (this.flagOne ? 1 : 0));
        final byte[] keyBytes = this.keyBytes;
        // Each array goes out as one length byte, the low 8 bits of its length, followed by its
        // bytes.
        byteBuffer.put((byte) keyBytes.length);
        byteBuffer.put(keyBytes);
        final NamedData tokenData = this.tokenData;
        // A marker byte of 1 or 0 tells which branch follows: a valid token replaces altName and
        // flagTwo entirely.
        if (tokenData != null && tokenData.valid) {
            byteBuffer.put((byte) 1);
            byteBuffer.put((byte) tokenData.data.length);
            byteBuffer.put(tokenData.data);
        } else {
            byteBuffer.put((byte) 0);
            BufferWriter3.writeString(this.altName, byteBuffer);
            byteBuffer.put((byte) (this.flagTwo ? 1 : 0));
        }
        BufferWriter3.writeString(DateFormats.language, byteBuffer);
        byteBuffer.putInt(31914);
        byteBuffer.putInt(RevisionReader.revision);
        byteBuffer.put(Platform2.current.code);
        final MessageSender byteStore = AppState.byteStore;
        byteBuffer.put((byte) byteStore.payload.length);
        byteBuffer.put(byteStore.payload);
    }
}
