package app.core;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;

/**
 * The selector that serves a set of {@link Channel}s: each registers with it, and pollOnce hands
 * every ready key to processKey, which reads frames in or writes queued frames out.
 */
public abstract class BufferPool {
    public static final Logger2 LOG = LoggerFactory.getLogger(BufferPool.class);

    public final String name;
    public final Config config;
    public final Object selectorLock = new Object();
    public final Selector selector;

    public BufferPool(String name, Config config) {
        this.name = name;
        this.config = config;
        try {
            this.selector = Selector.open();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void handleChannel(Channel channel);

    public abstract void pollOnce() throws IOException;

    /**
     * Serves one ready key. A channel whose read or write fails is disconnected.
     */
    public static void processKey(SelectionKey key) {
        Channel channel = (Channel) key.attachment();
        try {
            if (key.isConnectable() && channel.socketChannel.finishConnect()) {
                key.interestOps(SelectionKey.OP_READ);
                channel.onConnected();
            }
            if (key.isValid() && key.isReadable()) {
                channel.readFrames();
            }
            if (key.isValid() && key.isWritable()) {
                channel.writeFrames();
            }
        } catch (IOException | RuntimeException e) {
            LOG.warn("channel error: {}", channel, e);
            channel.disconnect();
        }
    }
}
