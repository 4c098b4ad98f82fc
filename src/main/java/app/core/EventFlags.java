package app.core;

/**
 * The flag ids that belong to the seasonal events: a flag update on one of them makes the HUD's
 * event trackers refresh, and the synced flag set accepts them. The table comes with the game's
 * data; the code carries none, so it stays empty until filled.
 */
public final class EventFlags {
    /** The event flag ids. */
    public static short[] FLAG_IDS = new short[0];

    private EventFlags() {
    }

    public static boolean isEventFlag(short flagId) {
        return BufferChecks.containsCode(flagId, FLAG_IDS);
    }
}
