/*
 * Declares a break search over a character iterator and a per-character break test.
 */
package app.core;

import java.text.CharacterIterator;

public interface BreakRule {
    int findBreak(CharacterIterator text, int start, IntStack breaks, boolean option);

    boolean isBreakAt(int c);
}
