/*
 * Parses an optional name sequence and then an optional value sequence into a ParsedNumber. Which
 * phase runs depends on the target's masked flag. On close, flags are added to the result only
 * when both sequences match what was recorded.
 */
package app.core;

import java.util.Objects;

/**
 * Matches a name sequence and then a value sequence into a ParsedNumber, adding flags on close.
 * Either sequence may be null.
 */
public final class AffixMatcher implements NumberParseMatcher {
	public static final Comparators SHARED_FACTORY;

	static {
		SHARED_FACTORY = new Comparators(6);
	}

	public final Sequence first;
	
	public final Sequence second;
	public final int flags;

	public AffixMatcher(Sequence first, Sequence second, int flags) {
		this.first = first;
		this.second = second;
		this.flags = flags;
	}
	
	/**
	 * A null sequence counts as length 0.
	 */
	public static int lengthOf(Sequence sequence) {
		return sequence == null ? 0 : sequence.text.length();
	}
	
	/**
	 * Two nulls match. A non-null sequence matches only text equal to its own, so it never matches
	 * null text.
	 */
	public static boolean matches(Sequence sequence, String text) {
		return sequence == null && text == null || sequence != null && sequence.text.equals(text);
	}

	@Override
	public boolean offerTo(Input input, ParsedNumber target) {
		// In the masked phase only the value is parsed. This happens only when no value is set
		// yet, a second sequence exists, and the recorded name agrees with the first sequence.
		if (target.hasMaskedFlag()) {
			if (target.value != null)
				return false;
			if (second == null || !matches(first, target.name))
				return false;
			
			int oldPos = input.position;
			boolean result = second.offerTo(input, target);
			// The value is recorded only if the input advanced, so a partial or failed offer that
			// consumed nothing leaves it null.
			if (oldPos != input.position)
				target.value = second.text;
			return result;
		}
		
		boolean result = false;
		// In the unmasked phase the name is taken at most once. A second matcher cannot overwrite
		// a name already set.
		if (target.name == null && first != null) {
			int oldPos = input.position;
			result = first.offerTo(input, target);
			if (oldPos != input.position)
				target.name = first.text;
		}
		return result;
	}
	
	@Override
	public void close(ParsedNumber target) {
		if (!matches(first, target.name))
			return;
		if (!matches(second, target.value))
			return;
		// Nulls become empty strings, so the affix counts as applied. Afterwards matches(null, "")
		// is false, so another AffixMatcher with a null sequence no longer passes the checks
		// above.
		if (target.name == null)
			target.name = "";
		if (target.value == null)
			target.value = "";
		
		target.flags |= flags;
		
		if (first != null)
			first.close(target);
		if (second != null)
			second.close(target);
	}
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AffixMatcher uo))
			return false;
		return Objects.equals(first, uo.first) && Objects.equals(second, uo.second) && flags == uo.flags;
	}
	
	@Override
	public int hashCode() {
		// Equal matchers get equal hashes because equals compares the same three values.
		int hash = Objects.hashCode(first);
		return hash ^ Objects.hashCode(second) ^ flags;
	}
	
	@Override
	public boolean offer(Input input) {
		// Short-circuits, so the second sequence is not consulted when the first already accepts
		// the input.
		return first != null && first.offer(input) || second != null && second.offer(input);
	}
	
	@Override
	public String toString() {
		return "<AffixMatcher" + ((flags & 1) != 0 ? ":negative " : " ") + first + "#" + second + ">";
	}
}
