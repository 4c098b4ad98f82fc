/*
 * Final AbstractPanel subclass whose constructor passes the top-level flag straight to the
 * superclass.
 */
package app.core;

public final class DefaultFlagSet extends AbstractPanel
{
    public static final int NO_FLAGS = (0);
    
    public DefaultFlagSet(boolean isTopLevel)
    { super(isTopLevel); }
}
