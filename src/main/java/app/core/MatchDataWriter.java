/*
 * Serialises the held RequestBundle into a byte buffer in one of two layouts. With an owner, it
 * writes a zero byte, the owner's key through StateCodec and the type byte. Without one, it writes
 * a count byte followed by one code byte and one data byte per child.
 */
package app.core;

import java.nio.ByteBuffer;

public final class MatchDataWriter extends RegisteredMessage {
    public RequestBundle pattern;

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        RequestBundle bundle = this.pattern;
        
        if (bundle.owner != null) {
            // marker byte, owner key and type
            buffer.put((byte) 0);
            StateCodec.writeKey(buffer, bundle.owner.timeSpan);
            buffer.put(bundle.type);
        } else {
            // count followed by (code, data) pairs
            EpisodeType[] children = bundle.children;
            byte[] data = bundle.data;
            buffer.put((byte) children.length);
            
            for (int i = 0; i < children.length; i++) {
                buffer.put(children[i].code);
                buffer.put(data[i]);
            }
        }
    }
}
