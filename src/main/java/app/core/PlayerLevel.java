package app.core;

/**
 * The player's progress the server sends beside the flags (FlagRegistry builds on it): the counts per kind.
 */
public class PlayerLevel {
    /** The player's count per kind; the signup forms take the highest as the player's level. */
    public byte[] counts = new byte[0];

    public int getLimit(int arg0) {
        return 0;
    }

    /** How many of the player's incubator entries wait to be looked at; the party screen opens the incubator when some do. */
    public int pendingCount() {
        return 0;
    }

    public int getItemLimit() {
        return 0;
    }

    public int getCount() {
        return 0;
    }
}
