package app.core;

/**
 * A chain of match rules an ElementBase tries at a position of a text: 0 for a match, 1 for no
 * match, any other code when the chain cannot tell.
 */
public interface MatchIndex {
    int match(int index, CharSequence sequence);
}
