/*
 * Pairs a ValueSlot with the record looked up for its mode once at construction. Entries are
 * ordered by that record's display name after both names are lower-cased.
 */
package app.core;

public final class NamedEntry2 implements Comparable
{
    public final ValueSlot source;
    public final MobTemplate displayName;
    
    public NamedEntry2(final ValueSlot source) {
        this.source = source;
        this.displayName = RecordRegistry.INSTANCE.getOrCreate(source.mode);
    }
    
    @Override
    public final int compareTo(final Object o) {
        // Any argument that is not a NamedEntry2 throws ClassCastException. Lower-casing uses the
        // default locale.
        final NamedEntry2 other = (NamedEntry2)o;
        return this.displayName.getDisplayName().toLowerCase().compareTo(other.displayName.getDisplayName().toLowerCase());
    }
}
