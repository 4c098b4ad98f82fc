package app.core;

/** Sends a transport's events to its server. */
public interface Backend {

    int OK = 0;
    int TRANSIENT_ERROR = 1;
    int FATAL_ERROR = 2;
    int INVALID_PAYLOAD = 3;

    /** Sends the persisted events with the context's extras; returns one of the codes above. */
    int send(Iterable events, byte[] extras);
}
