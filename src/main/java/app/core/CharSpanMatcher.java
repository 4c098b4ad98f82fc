/*
 * Implements a BreakRule that measures a run of code points belonging to a character set and hands
 * that span to a subclass. findBreak advances the iterator while each code point is in
 * characterSet and the index is below limit. It then narrows limit to where the run stopped, calls
 * scanMatch on the span from start to that limit, and leaves the iterator at that limit.
 */
package app.core;

import java.text.CharacterIterator;

public abstract class CharSpanMatcher implements BreakRule
{
    public CharClass characterSet;
    
    public CharSpanMatcher() {
        this.characterSet = new CharClass();
    }
    
    public final void setCharacterSet(final CharClass charClass) {
        (this.characterSet = new CharClass(charClass)).freeze();
    }
    
    @Override
    public boolean isBreakAt(final int codePoint) {
        return this.characterSet.contains(codePoint);
    }
    
    @Override
    public final int findBreak(final CharacterIterator characterIterator, int limit, final IntStack breaks, final boolean flag) {
        final int start = characterIterator.getIndex();
        int codePoint;
        // skip the run of characters that belong to the set, up to the limit
        while (true) {
            codePoint = ColorMath.currentCodePoint(characterIterator);
            final int index = characterIterator.getIndex();
            // The run ends either at the caller's limit or at the first code point outside the
            // set. For example, with the set of digits, input "12a" and limit 3, the loop stops at
            // index 2.
            if (index >= limit || !this.characterSet.contains(codePoint)) {
                limit = index;
                break;
            }
            ColorMath.next(characterIterator);
        }
        final int scanMatch = this.scanMatch(characterIterator, start, limit, breaks, flag);
        // Restores the position after scanMatch, which may move the iterator, so the caller
        // resumes right after the run.
        characterIterator.setIndex(limit);
        return scanMatch;
    }
    
    public abstract int scanMatch(final CharacterIterator iterator, final int start, final int end, final IntStack breaks, final boolean flag);
}
