package app.core;

import java.nio.ByteBuffer;

/** Message whose payload is ignored. */
public final class FrameDecoder extends RegisteredMessage {
  @Override
  public final void write(ClientConnection2 connection, ByteBuffer buffer) {}
}
