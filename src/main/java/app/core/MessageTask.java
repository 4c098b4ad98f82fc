/*
 * Runs the subclass's handle() and logs, rather than propagates, any Throwable with the channel
 * address and this message.
 */
package app.core;

public abstract class MessageTask extends ChannelTask implements Cloneable {
    public static final Logger2 LOG = LoggerFactory.getLogger(MessageTask.class);

    @Override
    public final void run() {
        try {
            handle();
        } catch (Throwable e) {
            LOG.warn("error handling ls ({}) message {}", (((SecureChannel) channel).address), this, e);
        }

    }
}
