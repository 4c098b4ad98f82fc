package app.core;

/**
 * store is final and created with each instance; label starts null.
 */
public final class SessionState {
    /** The states a login session passes through; label is the state's name. */
    public static final SessionState IDLE = new SessionState("IDLE");
    public static final SessionState LOADING = new SessionState("LOADING");
    public static final SessionState DIRECT = new SessionState("DIRECT");
    public static final SessionState OPENING = new SessionState("OPENING");
    public static final SessionState RECEIVED = new SessionState("RECEIVED");
    public static final SessionState ESTABLISHED = new SessionState("ESTABLISHED");
    public static final SessionState AUTHENTICATED = new SessionState("AUTHENTICATED");
    public static final SessionState HANDSHAKE_PENDING = new SessionState("HANDSHAKE_PENDING");
    public static final SessionState HANDSHAKE_SENT = new SessionState("HANDSHAKE_SENT");
    public static final SessionState WAITING = new SessionState("WAITING");
    public static final SessionState READY = new SessionState("READY");
    public static final SessionState AUTHED = new SessionState("AUTHED");
    public static final SessionState LOADED = new SessionState("LOADED");
    public static final SessionState STALE = new SessionState("STALE");
    public static final SessionState FALLBACK = new SessionState("FALLBACK");
    public static final SessionState RECONNECTING = new SessionState("RECONNECTING");
    public static final SessionState RESUMING = new SessionState("RESUMING");
    public static final SessionState IN_GAME = new SessionState("IN_GAME");
    /** The connection to the login server could not be made. */
    public static final SessionState FAILED = new SessionState("FAILED");
    /** The server refused the login (its mode and flags say why); the login screen's name for FALLBACK. */
    public static final SessionState ERROR = FALLBACK;
    /**
     * The login server's answers to a login that has loaded (the terms, the login code, the
     * section list) wait for PENDING: it is LOADING, which the accepted login enters.
     */
    public static final SessionState PENDING = LOADING;
    /** The connection closed under a login that had not ended. */
    public static final SessionState LOCKED = new SessionState("LOCKED");
    /** The game data came; the game session is being built from it. */
    public static final SessionState CONNECTING = new SessionState("CONNECTING");
    /** The player is asked to confirm taking over a running session. */
    public static final SessionState CONFIRMING = new SessionState("CONFIRMING");

    /** How many states were made; each takes the next number as its index. */
    private static int count;

    /** The state's number, in the order the states were made; the login screen's tables are indexed by it. */
    public final int index = count++;

    public String label;

    public final ArrayBase store = new ArrayBase();

    public SessionState() {
    }

    public SessionState(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return String.valueOf(this.label);
    }
}
