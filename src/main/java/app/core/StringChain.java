/*
 * Immutable singly linked list of non-null strings in which each node holds a value and the rest
 * of the chain. Equality and hashing walk the chain recursively, iteration goes through
 * WrappedIterator, and toString joins the values with ", ".
 */
package app.core;

import java.util.Iterator;

public final class StringChain implements Iterable<String> {
    public final StringChain next;
    public final String value;

    public StringChain(String value, StringChain next) {
        // Null values are rejected here, so equals, hashCode and toString can call methods on
        // value without checks.
        if (value == null) throw new NullPointerException("value");
        this.value = value;
        this.next = next;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StringChain)) return false;
        StringChain other = (StringChain) obj;
        // Two chains are equal only when every value matches in order and both end at the same
        // length; a null next equals only another null next.
        return value.equals(other.value) && ((next == other.next) || ((next != null) && next.equals(other.next)));
    }

    @Override
    public final int hashCode() {
        int result = value.hashCode();
        // A node with a null next uses just its value's hash, e.g. a one-node chain "a" hashes to
        // "a".hashCode().
        if (next != null) result = (67 * result) + next.hashCode();
        return result;
    }

    @Override
    public final Iterator<String> iterator() {
        return new WrappedIterator(1, this);
    }

    @Override
    public final String toString() {
        final String text = value;
        final StringChain nxt = next;

        // A one-element chain returns its value with no builder; "a" followed by "b" gives "a, b".
        if (nxt == null) return text;

        StringBuilder builder = new StringBuilder();
        builder.append(text);

        for (StringChain cursor = nxt; cursor != null; cursor = cursor.next) {
            builder.append(", ");
            builder.append(cursor.value);
        }

        return builder.toString();
    }
}
