/*
 * Wraps a string as a key that hashes by its ActivityResultContract.normalize form and compares
 * through equalsNormalized. The hash is computed once in the constructor and returned by hashCode,
 * and value is final, so the pair stays fixed.
 */
package app.core;

/**
 * String key that is hashed and compared by its normalized form.
 */
public final class CaseInsensitiveString {
    public final String value;
    public final int hash;

    public CaseInsensitiveString(final String value) {
        this.value = value;
        this.hash = ActivityResultContract.normalize(value).hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CaseInsensitiveString) {
            final String s = ((CaseInsensitiveString)o).value;
            return ActivityResultContract.equalsNormalized(this.value, s);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
