package app.core;

import java.util.Map;
import java.util.Objects;

/**
 * One entry of HybridMap's sorted list: a comparable key and its value. Entries order by key, and
 * setting a value goes through the owning map's mutability check.
 */
public final class HybridEntry implements Map.Entry, Comparable {
    public final HybridMap owner;
    public final Comparable key;
    public Object value;

    public HybridEntry(HybridMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object value) {
        this.owner.checkMutable();
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int compareTo(Object other) {
        return this.key.compareTo(((HybridEntry) other).key);
    }

    /** Equal to any map entry with an equal key and value, as Map.Entry requires. */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Map.Entry)) return false;
        Map.Entry other = (Map.Entry) obj;
        return Objects.equals(this.key, other.getKey()) && Objects.equals(this.value, other.getValue());
    }

    @Override
    public final int hashCode() {
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
