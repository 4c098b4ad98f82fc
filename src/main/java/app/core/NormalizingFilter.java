/*
 * Implements the Escaper operations on the inherited PropertyValueSet table, which does the
 * per-code-point lookups, scans and escaping. escapeWithState works with a LineBreakAppender whose
 * buffer may still hold an unfinished segment from an earlier call. It rejoins that tail with the
 * start of the new input, so both are processed as one segment.
 */
package app.core;

public final class NormalizingFilter extends Escaper {
	@Override
	public final boolean isEscaped(int codePoint) {
		PropertyValueSet table = this.table;
		int value = table.lookup(codePoint);
		if(table.hasEntry(value)) {
			// The entry must exist and its low bit must be set; any other value counts as not
			// escaped.
			if((value & 1) != 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final int nextIndex(int codePoint) {
		PropertyValueSet table = this.table;
		int value = table.lookup(codePoint);
		// Values from minIndex up to, but not including, 65026 give 2 if they also reach maxIndex
		// and 0 otherwise; values outside that range give 1.
		if(value >= table.minIndex) {
			if(65026 > value) {
				if(table.maxIndex <= value) {
					return 2;
				}

				return 0;
			}
		}

		return 1;
	}

	@Override
	public final void escapeWithState(CharSequence sequence, boolean escapeRest, LineBreakAppender appender) {
		PropertyValueSet table = this.table;
		int length = sequence.length();
		StringBuilder buffer = appender.buffer;
		int start = 0;
		if(buffer.length() != 0) {
			// Find how much of the input still belongs to the segment pending in the buffer.
			int end = 0;
			// Stops before a code point below asciiLimit or classed special, or just after one
			// classed as a stop, so end counts the leading chars that extend the pending segment.
			while(end < length) {
				int codePoint = Character.codePointAt(sequence, end);
				int value = table.classifier.classify(codePoint);
				if(codePoint < table.asciiLimit || table.isSpecial(value)) {
					break;
				}

				end += Character.charCount(codePoint);
				if(table.isStop(value)) {
					break;
				}
			}

			if(end != 0) {
				int bufferStart = buffer.length();
				// Walks back to where the buffered segment begins: a stop code point stays in the
				// buffer, while a code point below asciiLimit or special is taken in and ends the
				// walk.
				while(bufferStart > 0) {
					int codePoint = Character.codePointBefore(buffer, bufferStart);
					int value = table.lookup(codePoint);
					if(table.isStop(value)) {
						break;
					}

					bufferStart -= Character.charCount(codePoint);
					if(codePoint < table.asciiLimit || table.isSpecial(value)) {
						break;
					}
				}

				StringBuilder segment = new StringBuilder(buffer.length() - bufferStart + end + 16);
				segment.append(buffer, bufferStart, buffer.length());
				// The buffered tail is removed before re-escaping, otherwise it would appear twice
				// in the output.
				appender.deleteLast(buffer.length() - bufferStart);
				segment.append(sequence, 0, end);
				table.escapeInto(segment, 0, segment.length(), true, appender);
				// The rejoined chars are done, so the rest of the input starts after them.
				start = end;
			}
		}

		if(escapeRest) {
			table.escapeInto(sequence, start, length, true, appender);
		}
		else {
			// Without escapeRest, the remaining input is copied through unchanged.
			appender.appendSegment(start, length, sequence);
		}
	}

	@Override
	public final void escapeAll(CharSequence sequence, LineBreakAppender appender) {
		this.table.escapeInto(sequence, 0, sequence.length(), true, appender);
	}

	@Override
	public final LunarCalendar escapeResult(CharSequence sequence) {
		int length = sequence.length();
		int result = this.table.scan(sequence, length, false);
		// scan packs a flag in bit 0 and a length in the higher bits. A set flag wins; otherwise a
		// length covering the whole input gives SCROLL_PARTIAL.
		if((result & 1) != 0) {
			return ScrollConstants.SCROLL_FULL;
		}

		if(result >>> 1 == sequence.length()) {
			return ScrollConstants.SCROLL_PARTIAL;
		}

		return ScrollConstants.SCROLL_NONE;
	}

	@Override
	public final int escapedLength(CharSequence sequence) {
		int length = sequence.length();
		return this.table.scan(sequence, length, true) >>> 1;
	}

	@Override
	public final boolean matches(CharSequence sequence) {
		PropertyValueSet table = this.table;
		int length = sequence.length();
		StringBuilder builder = new StringBuilder();
		PropertyValueSet appenderTable = this.table;
		// The output goes to a throwaway builder; only the boolean from escapeInto is kept.
		return table.escapeInto(sequence, 0, length, false, new LineBreakAppender(appenderTable, builder, 5));
	}

	@Override
	public final boolean isSafe(int codePoint) {
		PropertyValueSet table = this.table;
		// A code point below asciiLimit passes without a table lookup.
		return codePoint < table.asciiLimit || table.isSpecial(table.lookup(codePoint));
	}

	public NormalizingFilter(PropertyValueSet table) {
		super(table);
	}
}
