package app.core;

/**
 * Finds where a text splits next; TextIterable walks a text with one.
 */
public interface FoldFunction {
}
