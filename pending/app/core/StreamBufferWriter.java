package app.core;

import java.io.ByteArrayOutputStream;

public final class StreamBufferWriter extends Message2 {

    public byte[] data;

    @Override
    public final void readFields() {
        this.data = readBytes(readInt());
    }

    @Override
    public final void apply() {
        final ByteSink2 sink = getSession().sink;
        if (sink != null) {
            final byte[] data = this.data;
            if (!sink.failed) {
                final ByteArrayOutputStream buffer = sink.buffer;
                try {
                    buffer.write(data);
                    // Hand the buffer off once it has reached the sink's threshold
                    if (buffer.size() >= sink.flushThreshold) {
                        TaskScheduler.INSTANCE.execute(new DispatchTask(20, sink));
                    }
                } catch (Exception e) {
                    sink.onError(e);
                    sink.failed = true;
                    final StreamSession session = sink.session;
                    if (session != null) {
                        session.sink = null;
                    }
                }
            }
        }
    }

}
