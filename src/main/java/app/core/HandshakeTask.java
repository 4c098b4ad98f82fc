package app.core;

/**
 * The peer's opening frame (opcode 0) as the accepting side sees it: its random bytes are read and
 * a hello with this side's own random bytes goes back as opcode 1.
 */
public final class HandshakeTask extends MessageTask {
    @Override
    public final void handle() {
        this.buffer.position(this.buffer.limit());
        this.channel.enqueue(new RandomBytesWriter(1));
    }
}
