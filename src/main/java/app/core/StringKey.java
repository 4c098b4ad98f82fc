/*
 * Wraps a string so it can serve as a key, comparing and printing by the wrapped value.
 */
package app.core;

public final class StringKey {

    public final String value;

    public StringKey(String v) {
        this.value = v;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a StringKey is unequal, including a plain String with the same
        // text.
        if (obj instanceof StringKey) {
            final String s = ((StringKey)obj).value;
            return GameDataKt.equalsNullable(this.value, s);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
