package app.core;

import app.core.RJ;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Resolver that resolves nothing. Lookups return empty collections or null, and Lo1 does nothing.
 * Callers share the single EMPTY instance.
 */
public final class EmptyResolver extends RJ
{
    public static final EmptyResolver EMPTY;
    private static final long serialVersionUID = -995672072494349071L;

    @Override
    public final Set AR1(final String s) {
        return Collections.emptySet();
    }
    
    @Override
    public final String C31(final String s, final String s2) {
        return null;
    }
    
    @Override
    public final void Lo1() {
    }
    
    @Override
    public final String da1(final String s, final TimeNameStyle timeNameStyle) {
        return null;
    }
    
    @Override
    public final List fJ0(final CharSequence charSequence, final int n, final EnumSet set) {
        return Collections.emptyList();
    }
    
    @Override
    public final String tf1(final long n, final String s) {
        return null;
    }
    
    static {
        EMPTY = new EmptyResolver();
    }
}
