/*
 * Contract for a channel that reads and writes ByteBuffers, reports whether it is busy or closed,
 * exposes its cells and can be reset.
 */
package app.core;

import java.nio.ByteBuffer;

public interface ChannelCodec
{
    boolean isBusy();

    boolean isClosed();

    void read(ByteBuffer data);

    void write(ByteBuffer data);

    Widget[] getCells();

    void reset();
}
