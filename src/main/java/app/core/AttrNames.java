package app.core;

/**
 * The names of the torn world's attribute entries, by index. No names ship with the client, so
 * each entry shows as its number.
 */
public final class AttrNames {
    public static final String[] NAMES = new String[400];

    static {
        for (int i = 0; i < NAMES.length; i++) {
            NAMES[i] = Integer.toString(i);
        }
    }
}
