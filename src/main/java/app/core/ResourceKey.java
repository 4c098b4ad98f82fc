/*
 * Identifies a resource by a sanitized name and a digest. Equality and hashing use only those two,
 * so label and checked never affect map lookups. Two names that sanitize alike, such as "a b" and
 * "a-b", match when their digest bytes match.
 */
package app.core;

import java.util.Arrays;

public final class ResourceKey {
    public final String sanitizedName;
    public final String label;
    public final byte[] digest;
    public boolean checked;

    public ResourceKey(String s, String l, byte[] d) {
        // Any character other than ASCII letters, digits, underscore and dot becomes '?', so "my
        // file.png" becomes "my?file.png".
        this.sanitizedName = s.replaceAll("[^A-Za-z0-9_\\.]", "?");
        this.label = l;
        this.digest = d;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResourceKey)) return false;
        ResourceKey o = (ResourceKey)other;
        if (!this.sanitizedName.equals(o.sanitizedName)) return false;
        // Compares the digest contents rather than the references.
        if (!Arrays.equals(this.digest, o.digest)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int r = this.sanitizedName.hashCode();
        r += Arrays.hashCode(this.digest);
        return r;
    }
}
