package app.core;

public enum ConnectionState3
{
    /**
     * Reordering these constants changes their ordinal() values and the order returned by
     * values().
     */
    CONNECTING,
    CONNECTED,
    AUTHED,
    READY,
    IN_GAME,
    DISCONNECTED;
}
