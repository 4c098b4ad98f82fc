package app.core;

/**
 * The one tile a session-sync packet can name (flag byte 0); packets compare against INSTANCE.
 */
public final class SettingsHost {
    public static final SettingsHost INSTANCE = new SettingsHost();

    private SettingsHost() {
    }
}
