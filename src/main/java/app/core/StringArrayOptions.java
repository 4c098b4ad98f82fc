/*
 * Holds option strings together with a flag word and a sorted marker.
 */
package app.core;

import java.util.ArrayList;

public final class StringArrayOptions {
    public final int flags;

    public final String[] values;
    public final boolean sorted;

    public StringArrayOptions(int flags, boolean sorted, String... values) {
        this.flags = flags;
        // The array is cloned, so later changes to the caller's array do not reach values.
        this.values = values.clone();
        this.sorted = sorted;
    }

    /**
     * The list form sets flags to 0 and sorted to true.
     */
    public StringArrayOptions(ArrayList list) {
        this.flags = 0;
        this.values = (String[]) list.toArray(new String[0]);
        this.sorted = true;
    }
}
