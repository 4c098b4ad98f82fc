package app.core;

/**
 * Where a session event is sent.
 */
public interface SessionEventSink {
    void sendSessionEvent(SessionEvent sessionEvent);
}
