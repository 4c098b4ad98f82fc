package app.core;

/**
 * The reasons the server gives for ending a session that send the player back to the login
 * screen; after any other end the session reconnects.
 */
public enum DisconnectReason {
    KICKED,
    BANNED,
    SERVER_FULL,
    MAINTENANCE,
    OUTDATED
}
