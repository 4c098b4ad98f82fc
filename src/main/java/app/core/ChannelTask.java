package app.core;

import java.nio.ByteBuffer;

/**
 * One handshake frame received on a channel: the opcode, the frame body after it and the channel.
 * shouldRun reads the body; run acts on it.
 */
public abstract class ChannelTask implements Runnable {
    public int opcode;
    public ByteBuffer buffer;
    public SecureChannel channel;

    public boolean shouldRun() {
        return true;
    }

    public abstract void handle() throws Exception;
}
