/*
 * Message with a length-prefixed byte chunk that apply() appends to the session's login sink,
 * scheduling DeferredAction10 once the buffered total reaches the sink's threshold.
 */
package app.core;

import java.io.ByteArrayOutputStream;

public final class StreamBufferWriter extends Message2 {

    public byte[] data;

    @Override
    public final void readFields() {
        // The int read first is the byte count.
        this.data = readBytes(readInt());
    }

    @Override
    public final void apply() {
        final LoginPayloadSink sink = (LoginPayloadSink) getSession().loginTask;
        if (sink != null) {
            final byte[] data = this.data;
            if (!sink.finished) {
                final ByteArrayOutputStream buffer = sink.output;
                try {
                    buffer.write(data);
                    // Hand the buffer off once it has reached the sink's threshold
                    if (buffer.size() >= sink.flushThreshold) {
                        TaskScheduler.INSTANCE.execute(new DeferredAction10(20, sink));
                    }
                } catch (Exception e) {
                    sink.handleError(e);
                    // After a failed write the sink is marked finished and detached from its
                    // session, so later chunks are ignored.
                    sink.finished = true;
                    final GameSession session = sink.session;
                    if (session != null) {
                        session.loginTask = null;
                    }
                }
            }
        }
    }

}
