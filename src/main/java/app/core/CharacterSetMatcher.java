/*
 * Matches text against a growable character set. addChar widens the set, isBreakAt tests whether a
 * code point is in it, and findBreak moves an iterator across members of the set up to a limit.
 * Each widening builds a new set, and the old one is not changed.
 */
package app.core;

import java.text.CharacterIterator;

public final class CharacterSetMatcher implements BreakRule {

	public volatile CharClass charSet = new CharClass();
	
	public final void addChar(final int codePoint) {
		final CharClass charSet = this.charSet;
		if (!charSet.contains(codePoint)) {
			// widen the set by every character sharing this character's property value
			final int value = ColorMath.getPropertyValue(codePoint, 4106);
			final CharClass newCharSet = new CharClass();
			newCharSet.applyPropertyValue(4106, value);
			newCharSet.addAll(charSet);
			// Stores the new set with a single write to the volatile field, so readers get either
			// the old set or the new one.
			this.charSet = newCharSet;
		}
	}
	
	@Override
	public final boolean isBreakAt(final int codePoint) {
		final CharClass charSet = this.charSet;
		return charSet.contains(codePoint);
	}

	@Override
	public final int findBreak(final CharacterIterator it, final int limit, final IntStack cpStack, final boolean cpStackValid) {
		final CharClass charSet = this.charSet;
		// Stops at the limit or at the first code point outside the set. The return value is
		// always 0, so the iterator's final position is the real result.
		while (true) {
			final int codePoint = ColorMath.currentCodePoint(it);
			if (it.getIndex() >= limit) {
				break;
			}
			if (!charSet.contains(codePoint)) {
				break;
			}
			ColorMath.next(it);
		}
		return 0;
	}
	
}
