package app.core;

/**
 * Where a battle field screen stands: INITIAL while it loads (keys wait), READY once its load
 * stages have run, ACTIVE while its actions play out.
 */
public enum ScreenPhase {
    INITIAL(true),
    READY(false),
    ACTIVE(false);

    /** True while the screen holds keys back from the default handling. */
    public final boolean isBlocking;

    ScreenPhase(boolean isBlocking) {
        this.isBlocking = isBlocking;
    }
}
