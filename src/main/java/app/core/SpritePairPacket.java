/*
 * Serializes paired sprite lists as a count byte, then, for each index, the team id and order of
 * the first sprite followed by those of the second.
 */
package app.core;

import java.nio.ByteBuffer;

public final class SpritePairPacket extends RegisteredMessage {
    public Unit2[] firstSprites;
    public Unit2[] secondSprites;

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {
        // The count comes from firstSprites and is cast to a byte, so secondSprites must hold at
        // least as many entries.
        buf.put((byte) firstSprites.length);
        for (int i = 0; i < firstSprites.length; i++) {
            buf.put(firstSprites[i].getTeam().id);
            buf.putShort(firstSprites[i].getOrder());
            buf.put(secondSprites[i].getTeam().id);
            buf.putShort(secondSprites[i].getOrder());
        }
    }
}
