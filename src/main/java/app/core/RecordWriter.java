/*
 * Serializes a title, a type code and render settings into a buffer in a fixed order, then appends
 * the optional fields whose bits are set in a flags byte. A reader has to test bits 8, 16, 32 and
 * 64 in that order to find where each optional field starts.
 */
package app.core;

import java.nio.ByteBuffer;

public final class RecordWriter extends RegisteredMessage {
    public RenderSettings metadata;
    public byte typeCode;
    public String title;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        BufferWriter3.writeString(this.title, buffer);
        buffer.put(this.typeCode);
        // Bit flags telling which optional fields follow
        byte flags = 1;
        // Bit 1 carries the invert setting and marks no optional field. For example, invert on
        // with sampleDepth 3 and nothing else gives flags 9, and one depth byte follows the four
        // fixed bytes.
        if(!this.metadata.invert) {
            flags = (byte)0;
        }

        if(this.metadata.sampleDepth > 0) {
            flags = ((byte)(flags | 8));
        }

        if(this.metadata.scanType != null) {
            flags = ((byte)(flags | 16));
        }

        if(this.metadata.tiles.length > 0) {
            flags = ((byte)(flags | 32));
        }

        if(this.metadata.chromaSiting > 0) {
            flags = ((byte)(flags | 64));
        }

        buffer.put(flags);
        // The range is written as its enum ordinal, so reordering that enum changes the bytes
        // written.
        buffer.put((byte) this.metadata.range.ordinal());
        buffer.put(this.metadata.transfer.code);
        buffer.put(this.metadata.matrix.code);
        buffer.put(this.metadata.layout.code);
        if((flags & 8) != 0) {
            buffer.put(this.metadata.sampleDepth);
        }

        if((flags & 16) != 0) {
            buffer.put(this.metadata.scanType.code);
        }

        if((flags & 32) != 0) {
            ClauseKey[] tiles = this.metadata.tiles;
            // The tile count goes first as one byte, then each tile's kind code, followed by its
            // value byte only for flagged kinds.
            buffer.put(((byte)tiles.length));
            int length = tiles.length;
            int i = 0;
            while(true) {
                if(i >= length) {
                    break;
                }

                ClauseKey clause = tiles[i];
                buffer.put(clause.kind.code);
                if(clause.kind.flagged) {
                    buffer.put(clause.value);
                }

                ++i;
            }
        }

        if((flags & 64) == 0) {
            return;
        }

        buffer.put(this.metadata.chromaSiting);
    }
}
