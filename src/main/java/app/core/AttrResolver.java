package app.core;

import android.content.res.TypedArray;

/**
 * Reads a constraint's target id from layout attributes: an id resource, or a plain number when
 * the value is not a reference (the parent is given as a number).
 */
public final class AttrResolver {
    private AttrResolver() {
    }

    /** The id at index, or fallback when the attribute holds neither a resource nor a number. */
    public static int resolveResourceId(TypedArray a, int index, int fallback) {
        int id = a.getResourceId(index, fallback);
        if (id == -1) {
            id = a.getInt(index, -1);
        }
        return id;
    }
}
