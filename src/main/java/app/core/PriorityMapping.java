/*
 * Two-way mapping between TransportPriority constants and the integers 0, 1 and 2, built once at
 * class load: the HashMap is filled by hand and the SparseArray is derived from it, so both
 * directions agree.
 */
package app.core;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority;
    public static final HashMap priorityToValue;

    static {
        valueToPriority = new SparseArray();
        priorityToValue = new HashMap();
        HashMap map = priorityToValue;
        map.put(TransportPriority.DEFAULT, 0);
        map.put(TransportPriority.VERY_LOW, 1);
        map.put(TransportPriority.HIGHEST, 2);

        // HashMap iteration order is unspecified, so values may arrive unsorted;
        // SparseArray.append still keeps keys ordered by falling back to a sorted insert.
        Iterator iterator = priorityToValue.keySet().iterator();
        while (iterator.hasNext()) {
            TransportPriority priority = (TransportPriority) iterator.next();
            int value = ((Integer) priorityToValue.get(priority)).intValue();
            valueToPriority.append(value, priority);
        }
    }

    /**
     * A priority missing from the map, including null, throws instead of getting a default value.
     */
    public static int toValue(TransportPriority priority) {
        Integer value = (Integer) priorityToValue.get(priority);
        if (value != null) {
            return value.intValue();
        }

        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    /**
     * Only 0, 1 and 2 resolve; any other value, e.g. 3 or -1, throws IllegalArgumentException.
     */
    public static TransportPriority fromValue(int value) {
        TransportPriority priority = (TransportPriority) valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(ViewUtils3.concatWithInt("Unknown Priority for value ", value));
    }

}
