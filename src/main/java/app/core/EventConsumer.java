package app.core;

import java.util.function.Consumer;

/**
 * Sends the release of each creature id the release warning's choice hands it (SetStreamTask):
 * kind 0 for the creatures with no warning, 1 for all of them; both send the same request.
 */
public final class EventConsumer implements Consumer {
    public final GameSession session;
    public final int kind;

    public EventConsumer(GameSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final void accept(Object id) {
        this.session.connection.sendPacket(new ByteBufferSink((TimeSpan) id));
    }
}
