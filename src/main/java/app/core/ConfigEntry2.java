/*
 * Immutable record of a key, a value, a start time, an end time and an enabled flag, with equality
 * and hash computed over all five fields.
 */
package app.core;

public final class ConfigEntry2 {
    public final String key;
    public final String value;
    public final long startTime;
    public final long endTime;
    public final boolean enabled;

    public ConfigEntry2(String key, String value, long startTime, long endTime, boolean enabled) {
        this.key = key;
        this.value = value;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConfigEntry2)) return false;
        ConfigEntry2 other = (ConfigEntry2) o;
        // Each string field matches when both references are the same, which covers two nulls, or
        // when it is non-null and equals the other's.
        return (ObjectUtils.areSame(this, other)
                || (other != null
                && (ObjectUtils.areSame(this.key, other.key)
                || (this.key != null && this.key.equals(other.key)))
                && (ObjectUtils.areSame(this.value, other.value)
                || (this.value != null && this.value.equals(other.value)))
                && this.startTime == other.startTime
                && this.endTime == other.endTime
                && this.enabled == other.enabled));
    }

    @Override
    public int hashCode() {
        // A null key starts the hash at 0, while a null value skips its step entirely; each long
        // adds its low 32 bits and then its high 32 bits, so a startTime of 2^32 + 5 contributes 5
        // and then 1.
        int hash = this.key != null ? this.key.hashCode() : 0;
        if (this.value != null) {
            hash = hash * 31 + this.value.hashCode();
        }
        hash = hash * 31 + (int) (this.startTime);
        hash = hash * 31 + (int) (this.startTime >>> 32);
        hash = hash * 31 + (int) this.endTime;
        hash = hash * 31 + (int) (this.endTime >>> 32);
        return hash * 31 + (this.enabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return CoreHelpers.toReflectiveString(this);
    }
}
