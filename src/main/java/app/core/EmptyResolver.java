/*
 * Every lookup here ignores its arguments. The three String lookups return null and the two
 * collection lookups return the JDK's immutable empty set and list, so callers must handle null
 * and must not add to the results.
 */
package app.core;


import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Resolver that resolves nothing. Lookups return empty collections or null, and flush does nothing.
 * Callers share the single EMPTY instance.
 */
public final class EmptyResolver extends TimeZoneNames
{
    public static final EmptyResolver EMPTY;
    /**
     * Fixes the serialization version, so the serialized form stays compatible while this value is
     * kept.
     */
    private static final long serialVersionUID = -995672072494349071L;

    @Override
    public final Set getZoneStrings(final String s) {
        return Collections.emptySet();
    }
    
    @Override
    public final String getExemplarName(final String s, final String s2) {
        return null;
    }
    
    @Override
    public final void flush() {
    }
    
    @Override
    public final String getDisplayString(final String s, final TimeNameStyle timeNameStyle) {
        return null;
    }
    
    @Override
    public final List find(final CharSequence charSequence, final int n, final EnumSet set) {
        return Collections.emptyList();
    }
    
    @Override
    public final String getGenericName(final long n, final String s) {
        return null;
    }
    
    static {
        EMPTY = new EmptyResolver();
    }
}
