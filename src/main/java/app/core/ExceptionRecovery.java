package app.core;

/**
 * Whether exceptions rethrown by coroutines are copied with the resuming stack (1) or passed as
 * they are (0); this runtime passes them as they are.
 */
public final class ExceptionRecovery {
    public static final int RECOVERY_MODE = 0;

    private ExceptionRecovery() {
    }
}
