/*
 * Compares two references without calling a method on a null first one.
 */
package app.core;

/**
 * Null-safe equality.
 */
public final class EqualityUtils {

    public static boolean areEqual(Object a, Object b) {
        // A null first argument matches only null; otherwise a's own equals decides.
        return a == null ? b == null : a.equals(b);
    }
}
