/*
 * A name paired with an optional payload decoded from Base64. valid is true only when decoding
 * returns non-null. A malformed string is swallowed, leaving data null and valid false. Equality
 * compares names case-insensitively.
 */
package app.core;

public final class NamedData {
    public final String name;
    public boolean valid;
    public byte[] data;

    public NamedData(final String name, final String data) {
        super();
        this.valid = false;
        this.data = null;
        this.name = name;
        if (data != null) {
            try {
                this.data = Base64Codec.decode(data);
                this.valid = (this.data != null);
            } catch (IllegalArgumentException ex) {}
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof NamedData)) {
            return false;
        }
        return ((NamedData)o).name.equalsIgnoreCase(this.name);
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
