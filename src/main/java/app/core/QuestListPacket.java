package app.core;

import java.nio.ByteBuffer;

/**
 * Asks the server for the entry at slot of an episode's list (the stats window's episode rows):
 * the episode's key, the list mode, then the slot. The code does not give its opcode: it is
 * registered under 0 in TypeIdRegistry, unfilled.
 */
public class QuestListPacket extends RegisteredMessage {
    public TimeSpan quality = TimeSpan.ZERO;

    public int mode = QuestMode.DEFAULT;

    public short slot;

    @Override
    public void write(ClientConnection2 connection, ByteBuffer buffer) {
        StateCodec.writeKey(buffer, this.quality);
        buffer.put((byte) this.mode);
        buffer.putShort(this.slot);
    }
}
