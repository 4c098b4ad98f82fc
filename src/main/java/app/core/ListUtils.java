package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * List helpers: copying into an ArrayList, and joining elements into one string.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The element n places from the end of the list: 1 gives the last. */
    public static Object getFromEnd(List list, int n) {
        return list.get(list.size() - n);
    }

    /** A fixed-size list holding one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static ArrayList toArrayList(Collection collection) {
        return new ArrayList(collection);
    }

    /**
     * Joins the elements between prefix and postfix, separated by separator. transform, when
     * given, maps each element first. mask marks defaulted arguments: bit 8 a limit of -1 (no
     * limit), bit 16 "..." as the truncation text, bit 32 no transform.
     */
    public static String joinToString(Iterable items, String separator, String prefix, String postfix,
                                      ValueFunction transform, int mask) {
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            Object item = it.next();
            if (++count > 1) {
                sb.append(separator);
            }
            sb.append(transform != null ? transform.evaluate(item) : item);
        }
        return sb.append(postfix).toString();
    }
}
