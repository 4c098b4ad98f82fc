package app.core;

/**
 * The peer's key answer (opcode 2) as the accepting side sees it: the encoded key (u16 length,
 * then its bytes) is read and the handshake ends.
 */
public final class ReplyTask extends MessageTask {
    public byte[] peerKey;

    @Override
    public final boolean shouldRun() {
        int length = this.buffer.getShort() & 0xFFFF;
        if (length > this.buffer.remaining()) {
            return false;
        }
        this.peerKey = new byte[length];
        this.buffer.get(this.peerKey);
        return true;
    }

    @Override
    public final void handle() {
        this.channel.onPacketWritten();
    }
}
