/*
 * Immutable wrapper for an encoding name that rejects null and compares by exact name text.
 */
package app.core;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncodingName)) {
            return false;
        }
        EncodingName other = (EncodingName) obj;
        return this.name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        // Equal names still give equal hashes because the XOR constant is fixed; it only shifts
        // the value away from the plain string hash.
        return name.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return DuelUtils.appendPair(new StringBuilder("Encoding{name=\""), name, "\"}");
    }
}
