package app.core;

/**
 * Declaration order sets ordinal values, so reordering changes ordinal() and compareTo.
 */
public enum ConnectionState2 {
    CONNECTING,
    CONNECTED,
    AUTHED;

}
