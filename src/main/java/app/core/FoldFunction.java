package app.core;

/**
 * Finds where a text splits next; TextIterable walks a text with one.
 */
public interface FoldFunction {
    /**
     * The next split at or after from: o is its index and v its length (both Integers), or null
     * when the text splits no more.
     */
    Pair nextMatch(CharSequence text, int from);
}
