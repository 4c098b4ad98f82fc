/*
 * Holds two Rects as a value pair. Equality compares both slots with null-aware checks, and the
 * hash is the XOR of the two hashes.
 */
package app.core;

import android.graphics.Rect;

import java.util.Objects;

/**
 * Generic immutable pair of Rect values.
 */
public final class RectPair {
    public final Object first;
    public final Object second;

    public RectPair(Rect a, Rect b) {
        first = a;
        second = b;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails instanceof, so equals returns false.
        if (!(obj instanceof RectPair)) return false;
        RectPair other = (RectPair) obj;
        return Objects.equals(other.first, this.first)
            && Objects.equals(other.second, this.second);
    }

    @Override
    public final int hashCode() {
        int h = this.first == null ? 0 : this.first.hashCode();
        int h2 = this.second == null ? 0 : this.second.hashCode();
        // With XOR, swapped pairs share a hash, and a pair of two equal rects hashes to 0. This is
        // still consistent with equals.
        return h ^ h2;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
