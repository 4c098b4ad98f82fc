/*
 * A file filter that accepts a file when any of its filters does, checking them in list order and
 * stopping at the first acceptance; an empty list accepts nothing. Both accept forms follow this
 * rule. toString shows the parent's text followed by the filters, comma-separated in parentheses,
 * with null entries printed as null.
 */
package app.core;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeFileFilter extends FileFilterAdapter implements Serializable {
    private static final long serialVersionUID = 5767770777065432721L;
    public final ArrayList filters;

    public CompositeFileFilter(ArrayList arrayList) {
        // Copying the list keeps later changes to the caller's list from altering this filter.
        this.filters = new ArrayList(arrayList);
    }

    @Override
    public final boolean accept(File file) {
        Iterator it = this.filters.iterator();
        while (it.hasNext()) {
            // Every element must be a FileAcceptFilter, or the cast throws.
            if (((FileAcceptFilter) it.next()).accept(file)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        builder.append("(");
        ArrayList list = this.filters;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(",");
                }
                Object obj = list.get(i);
                if (obj == null) {
                    obj = "null";
                }
                builder.append(obj.toString());
            }
        }
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean accept(File file, String str) {
        Iterator it = this.filters.iterator();
        while (it.hasNext()) {
            if (((FileAcceptFilter) it.next()).accept(file, str)) {
                return true;
            }
        }
        return false;
    }
}
