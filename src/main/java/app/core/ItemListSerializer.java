/*
 * Message that writes a list of Language entries as one count byte followed by each entry's id, in
 * array order.
 */
package app.core;

import java.nio.ByteBuffer;

public final class ItemListSerializer extends RegisteredMessage
{
    public final Language[] items;
    
    public ItemListSerializer(final Language[] items) {
        this.items = items;
    }
    
    @Override
    public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
        final Language[] items = this.items;
        // The length is cast to a byte, so a 300-item array writes a count of 44 while the loop
        // still writes 300 ids.
        byteBuffer.put((byte) items.length);
        for (int i = 0; i < items.length; ++i) {
            byteBuffer.put(items[i].id);
        }
    }
}
