/*
 * An immutable pair of a type key and a flag, with equality and hashing on both parts so it can
 * serve as a hash key.
 */
package app.core;

public final class KeyFlagPair {
    public final TypeKey key;
    public final boolean flag;

    public KeyFlagPair(final TypeKey key, final boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof KeyFlagPair)) {
            return false;
        }
        final KeyFlagPair keyFlagPair = (KeyFlagPair)o;
        return keyFlagPair.key.equals(this.key) && keyFlagPair.flag == this.flag;
    }

    @Override
    public final int hashCode() {
        // Mixes the key hash and the flag hash with the multiplier 1000003, so pairs that differ
        // only in the flag hash differently.
        return (1000003 ^ this.key.hashCode()) * 1000003 ^ Boolean.valueOf(this.flag).hashCode();
    }
}
