/*
 * Combines ChannelBase with the standard writable byte channel contract and adds no members.
 */
package app.core;

import java.nio.channels.WritableByteChannel;

public interface ByteChannelSink extends ChannelBase, WritableByteChannel {
}
