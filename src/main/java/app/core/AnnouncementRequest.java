package app.core;

import java.nio.ByteBuffer;

/**
 * What GameSession.sendAnnouncement sends (TaskRunner10 kinds 2 to 4, among them the retry ten
 * seconds after a side connection closed): no body. The code does not give its opcode: it is
 * registered under 0 in TypeIdRegistry, unfilled.
 */
public final class AnnouncementRequest extends RegisteredMessage {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
