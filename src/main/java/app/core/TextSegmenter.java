/*
 * Finds break positions by feeding code points from a CharacterIterator into a CompactTrie built
 * over the stored text. Each position the trie accepts is written to cursors, and optionally its
 * value to breakTypes, up to maxBreaks entries; the count goes in indexHolder[0].
 */
package app.core;

import java.text.CharacterIterator;

public final class TextSegmenter extends Clock2 {
	public CharSequence text;

	// Feeds code points into the rule set and records every position where it reports a match.
	@Override
	public final int nextBreakPosition(CharacterIterator charIterator, int maxCursor, int[] cursors, int[] indexHolder, int maxBreaks, int[] breakTypes) {
		final CharIterCursor cursor = new CharIterCursor();
		if (charIterator == null) {
			throw new IllegalArgumentException();
		}
		cursor.iterator = charIterator;
		final CompactTrie ruleSet = new CompactTrie(0, text);
		// Empty input returns 0 without writing indexHolder.
		int cp = cursor.readCodePointForward();
		if (cp == -1) {
			return 0;
		}
		int state = ruleSet.matchInitial(cp);
		int breakAt = 1;
		int count = 0;
		for (;;) {
			// If isAtLeastThree accepts the state, the position is recorded while room remains,
			// and state 3 then stops the walk. Otherwise state 1 stops the walk without recording
			// anything.
			if (DuelUtils.isAtLeastThree(state)) {
				if (count < maxBreaks) {
					if (breakTypes != null) {
						breakTypes[count] = ruleSet.getValue();
					}
					cursors[count] = breakAt;
					++count;
				}
				if (state == 3) {
					break;
				}
			} else if (state == 1) {
				break;
			}
			// Stops at maxCursor code points or at end of input. breakAt counts the code points
			// consumed, starting at 1.
			if (breakAt >= maxCursor || (cp = cursor.readCodePointForward()) == -1) {
				break;
			}
			++breakAt;
			state = ruleSet.matchesCodePoint(cp);
		}
		// Once maxBreaks is reached, count stops growing while the walk continues, so count can be
		// less than the number of matches seen.
		indexHolder[0] = count;
		return breakAt;
	}
}
