package app.core;

/**
 * The login screen's tables: STATES gives the step the screen takes on entering a login state
 * (SessionState.index; 0 for none), SESSION_TYPES the handling of a refused session's kind
 * (ActionSpec.type).
 */
public final class LoginStepMappings {

    /** Indexed by SessionState.index: the case StepRunnable's step 0 runs. */
    public static final int[] STATES = new int[64];

    /** Indexed by ActionSpec.type: 1 for a version error (PRIMARY), 2 for a compliance session (ALTERNATE). */
    public static final int[] SESSION_TYPES = {0, 1, 2};

    static {
        STATES[SessionState.LOADING.index] = 1;
        STATES[SessionState.FAILED.index] = 5;
        STATES[SessionState.LOCKED.index] = 5;
        STATES[SessionState.FALLBACK.index] = 6;
        STATES[SessionState.ESTABLISHED.index] = 7;
        STATES[SessionState.OPENING.index] = 8;
        STATES[SessionState.WAITING.index] = 8;
        STATES[SessionState.HANDSHAKE_PENDING.index] = 8;
        STATES[SessionState.HANDSHAKE_SENT.index] = 8;
        STATES[SessionState.CONNECTING.index] = 8;
        STATES[SessionState.CONFIRMING.index] = 8;
        STATES[SessionState.AUTHENTICATED.index] = 9;
        STATES[SessionState.RECEIVED.index] = 10;
        STATES[SessionState.LOADED.index] = 12;
        STATES[SessionState.STALE.index] = 14;
        STATES[SessionState.RESUMING.index] = 15;
    }
}
