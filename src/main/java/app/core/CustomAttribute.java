/*
 * Holds an immutable pair of strings whose equality and hash code depend on both strings. This
 * lets instances work as set members or map keys.
 */
package app.core;

// A key/value pair of strings.
public final class CustomAttribute extends AbstractMarker2 {
    public final String key;
    public final String value;

    /**
     * Both arguments must be non-null, because equals and hashCode dereference key and value
     * without a check.
     */
    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AbstractMarker2) {
            AbstractMarker2 that = (AbstractMarker2) o;
            return this.key.equals(((CustomAttribute) that).key) && this.value.equals(((CustomAttribute) that).value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with multiplier 1000003, giving ((1000003 ^ key.hashCode()) * 1000003)
        // ^ value.hashCode(). Int overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= key.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "CustomAttribute{key=" +
                key +
                ", value=" +
                value +
                "}";
    }
}
