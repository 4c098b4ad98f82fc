package app.core;

/**
 * The login screen's first table: which login states (SessionState.index) stand as they are when
 * the connection has closed under them (1 to 4); every other state then reads as LOCKED.
 */
public final class LoginStateMappings {

    /** Indexed by SessionState.index; 0 for the states a closed connection turns into LOCKED. */
    public static final int[] STATES = new int[64];

    static {
        STATES[SessionState.FAILED.index] = 1;
        STATES[SessionState.FALLBACK.index] = 2;
        STATES[SessionState.LOCKED.index] = 3;
        STATES[SessionState.LOADED.index] = 4;
    }
}
