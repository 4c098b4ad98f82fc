/*
 * Abstract node with an int hash that is set once, plus match and simplify steps that by default
 * return the node itself. Subclasses supply fail and hashCode.
 */
package app.core;

public abstract class StringTrieNode {
    public int hash = 0;

    public StringTrieNode() {
    }

    public StringTrieNode match(TextParser parser, CharSequence input, int start, int end) {
        return this;
    }

    // Reports a failure when a negative marker lies outside the given range.
    public final void reportIfOutside(int count, int bound, TextParser ctx) {
        int h = this.hash;
        // With hash -5 and bound -3, fail is called. With bound -10 and count 0 it is not. A hash
        // of zero or above never fails.
        if (h < 0 && (h < bound || count < h)) {
            this.fail(ctx);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Any two instances of the same class are equal, whatever their hash.
        return this == other || (other != null && this.getClass() == other.getClass());
    }

    public abstract void fail(TextParser parser);

    @Override
    public abstract int hashCode();

    public int setIfUnset(int h) {
        if (this.hash == 0) {
            this.hash = h;
        }

        // Returns the argument even when an earlier nonzero hash was kept.
        return h;
    }

    public StringTrieNode simplify(TextParser parser) {
        return this;
    }
}
