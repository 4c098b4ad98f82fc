/*
 * Serializes an entry message into a ByteBuffer: three strings, a one-byte count of FontSpec
 * entries, then for each entry its request byte followed by a body chosen through FormatMapping's
 * ordinal table.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EntryPacket extends RegisteredMessage {

    public String displayName;
    public String tag;
    public String label;
    public FontSpec[] params;

    @Override
    public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
        BufferWriter3.writeString(this.displayName, byteBuffer);
        BufferWriter3.writeString(this.tag, byteBuffer);
        BufferWriter3.writeString(this.label, byteBuffer);
        final FontSpec[] params = this.params;
        // The count takes one byte, so 128 entries are written as -128, and counts above 255 wrap.
        byteBuffer.put((byte) params.length);
        for (FontSpec propertyEntry : params) {
            byteBuffer.put(propertyEntry.request.byteValue);
            final int[] enumOrdinalMap = FormatMapping.enumOrdinalMap;
            final Level3 request = propertyEntry.request;
            // Mapping 1 needs THIRD and writes priority as an int. Mapping 2 needs FIRST or SECOND
            // and writes the queue key plus a short weight. Mapping 3 needs the same requests and
            // writes only the key. Any other mapping writes nothing more. A mismatch throws
            // UnsupportedOperationException after the request byte is already in the buffer.
            switch (enumOrdinalMap[request.index]) {
                case 1: {
                    if (request != Level3.THIRD) {
                        throw new UnsupportedOperationException();
                    }
                    byteBuffer.putInt(propertyEntry.priority);
                    continue;
                }
                case 2: {
                    if (request != Level3.FIRST && request != Level3.SECOND) {
                        throw new UnsupportedOperationException();
                    }
                    StateCodec.writeKey(byteBuffer, propertyEntry.queue);
                    byteBuffer.putShort(propertyEntry.weight);
                    continue;
                }
                case 3: {
                    if (request == Level3.FIRST || request == Level3.SECOND) {
                        StateCodec.writeKey(byteBuffer, propertyEntry.queue);
                        continue;
                    }
                    throw new UnsupportedOperationException();
                }
                default: {
                    continue;
                }
            }
        }
    }
}
