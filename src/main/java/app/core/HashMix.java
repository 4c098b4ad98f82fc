package app.core;

/** Mixes values into a hash: FNV-1a steps, and a multiplicative combine. */
public final class HashMix {

    private HashMix() {
    }

    public static int mix(int hash, int value) {
        return (hash ^ value) * 16777619;
    }

    public static int combine(int hash, int value) {
        return hash * 31 + value;
    }
}
