package app.core;

/**
 * Hash values as the wire writes them: a 32-bit hash sent as a long.
 */
public final class Hashing {
    private Hashing() {
    }

    /** The hash sign-extended to 64 bits. */
    public static long widen(int hash) {
        return hash;
    }
}
