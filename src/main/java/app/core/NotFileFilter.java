/*
 * Inverts another file filter. Both accept overloads return the opposite of the wrapped filter's
 * result, and toString appends the wrapped filter in parentheses.
 */
package app.core;

import java.io.File;
import java.io.Serializable;

public final class NotFileFilter extends FileFilterAdapter implements Serializable {
    private static final long serialVersionUID = 6131563330944994230L;
    public final FileAcceptFilter filter;
    
    public NotFileFilter(final FileFilterAdapter filter) {
        // Null is rejected here, so both accept methods can call the wrapped filter without a
        // check.
        if (filter == null) {
            throw new IllegalArgumentException("The filter must not be null");
        }
        this.filter = filter;
    }
    
    @Override
    public final boolean accept(final File file) {
        return !this.filter.accept(file);
    }
    
    @Override
    public final boolean accept(final File dir, final String name) {
        return !this.filter.accept(dir, name);
    }
    
    @Override
    public final String toString() {
        // For example, the result looks like this class's name followed by "(" plus the inner
        // filter's text plus ")".
        return super.toString() + "(" + this.filter.toString() + ")";
    }
}
