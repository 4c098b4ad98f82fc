package app.core;

/**
 * Whether file name matching tells upper and lower case apart.
 */
public enum CaseSensitivity {
    SENSITIVE(true),
    INSENSITIVE(false);

    public final boolean sensitive;

    CaseSensitivity(boolean sensitive) {
        this.sensitive = sensitive;
    }
}
