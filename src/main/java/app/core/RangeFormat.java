/*
 * Format base that holds an optional minimum and maximum.
 */
package app.core;

import java.text.Format;

public abstract class RangeFormat extends Format
{
    private static final long serialVersionUID = -4964390515840164416L;
    public Keys minimum;
    public Keys maximum;
    
    /**
     * Both bounds must be null or both non-null. setRange(a, null) throws IllegalArgumentException
     * and leaves the old range in place.
     */
    public final void setRange(final Keys minimum, final Keys maximum) {
        if (minimum == null != (maximum == null)) {
            throw new IllegalArgumentException();
        }
        this.minimum = minimum;
        this.maximum = maximum;
    }
}
