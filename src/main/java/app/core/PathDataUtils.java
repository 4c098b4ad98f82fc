package app.core;

/**
 * Helpers for morphing vector paths: two paths can be blended only when they have the same
 * commands with the same number of values.
 */
public final class PathDataUtils {
    private PathDataUtils() {
    }

    /** True when both are non-null with the same command letters and value counts, in order. */
    public static boolean areCompatible(VectorPathData[] a, VectorPathData[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i].type != b[i].type || a[i].params.length != b[i].params.length) {
                return false;
            }
        }
        return true;
    }

    /** A copy of every command and its values; null stays null. */
    public static VectorPathData[] deepCopy(VectorPathData[] source) {
        if (source == null) {
            return null;
        }
        VectorPathData[] copy = new VectorPathData[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new VectorPathData(source[i]);
        }
        return copy;
    }
}
