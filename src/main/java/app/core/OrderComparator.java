/*
 * Orders RankedEntry objects by their style offset, ascending. A selected entry is compared using
 * the current time in seconds in place of its offset.
 */
package app.core;

import java.util.Comparator;

public final class OrderComparator implements Comparator
{
    public static final OrderComparator INSTANCE;
    
    static {
        INSTANCE = new OrderComparator();
    }
    
    @Override
    public final int compare(final Object u, final Object u2) {
        final RankedEntry entry = (RankedEntry)u;
        final RankedEntry entry2 = (RankedEntry)u2;
        final int time = entry.getStyle().offset;
        final int time2 = entry2.getStyle().offset;
        // selected entries sort as if stamped with the current time in seconds
        int n;
        if (entry.selected) {
            // Dividing by 1000.0 and casting truncates to whole epoch seconds.
            n = (int)(System.currentTimeMillis() / 1000.0);
        }
        else {
            n = time;
        }
        int n2;
        if (entry2.selected) {
            n2 = (int)(System.currentTimeMillis() / 1000.0);
        }
        else {
            n2 = time2;
        }
        // Subtraction gives the order. For example, offsets 10 and 25 give -15, so the first entry
        // sorts earlier.
        return n - n2;
    }
}
