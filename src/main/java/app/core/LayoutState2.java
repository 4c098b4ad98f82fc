/*
 * Holds collation state: a reference-counted CharFlags holder, the grammar (CollationData with an
 * optional base), lazily built lookup tables and parser text. Clones share nothing mutable through
 * the state wrapper and rebuild their own tables. Equality and hashing both rely on
 * computeReachable, which collects the code points whose grammar value differs from the base.
 * Style setters change flag bits copy-on-write through ensureUnshared and then rebuild the char
 * table through commitStyle. compareSequences orders two code-point streams, expanding code points
 * through a PropertyValueSet at the first difference.
 */
package app.core;

public final class LayoutState2 extends Extractor {
	public SharedRefClone state;
	public CollationData grammar;
	public CollationCache lookupTables;
	public ParserContext textInfo;

	@Override
	public LayoutState2 clone() {
		LayoutState2 result = null;
		try {
			// The state wrapper is cloned so the copy can swap its holder without affecting this
			// object. lookupTables is cleared so the clone builds its own through getLookupTables.
			// If cloning is refused, null is returned.
			result = (LayoutState2) super.shallowClone();
			result.state = state.clone();
			result.lookupTables = null;
		} catch (CloneNotSupportedException ex) {
		}
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		final LayoutState2 other = (LayoutState2) obj;
		// The flag holders must match before the grammar is even considered.
		if (!((CharFlags) state.refHolder).equals(other.state.refHolder)) {
			return false;
		}
		final CollationData thisColl = this.grammar;
		final CollationData otherColl = other.grammar;
		// When both sides use the same grammar object they are equal without any text or set
		// comparison.
		if (thisColl == otherColl) {
			return true;
		}
		// If one grammar has a base and the other does not, the two can never be equal.
		if ((thisColl.base == null) != (otherColl.base == null)) {
			return false;
		}
		String thisText = "";
		if (this.textInfo.rootNode != null) {
			thisText = this.textInfo.rootNode.getStringValue();
		}
		String otherText = "";
		if (other.textInfo.rootNode != null) {
			otherText = other.textInfo.rootNode.getStringValue();
		}
		// Matching root text is a shortcut to equality only when each side either has no base or
		// has non-empty text. For example, a side with a base and empty text falls through to the
		// reachable-set comparison.
		if ((thisColl.base == null || thisText.length() != 0) && (otherColl.base == null || otherText.length() != 0)
				&& thisText.equals(otherText)) {
			return true;
		}
		return this.computeReachable().equals(other.computeReachable());
	}

	@Override
	public int hashCode() {
		// Without a base, the hash comes from the flags alone. With a base, the trie value of each
		// reachable code point is XORed in.
		int hash = ((CharFlags) state.refHolder).hashCode();
		if (grammar.base == null) {
			return hash;
		}
		final RangeCursor2 iter = new RangeCursor2(this.computeReachable());
		while (iter.advance()) {
			final int c = iter.current;
			// -1 from the cursor marks the end of the reachable set.
			if (c == -1) {
				break;
			}
			hash ^= grammar.trie.getValueForCodePoint(c);
		}
		return hash;
	}

	public final CharClass computeReachable() {
		final CharClass set = new CharClass();
		// With no base the set stays empty, so equals and hashCode fall back to the flags alone.
		if (grammar.base != null) {
			final TextMerger iter = new TextMerger();
			iter.scratch = new StringBuilder();
			iter.sink = set;
			iter.leftTrie = grammar;
			iter.rightTrie = grammar.base;
			final TrieLookup valueTrie = grammar.trie;
			final CodePointRangeIterator ranges = new CodePointRangeIterator(valueTrie);
			TripleKey font = null;
			while (ranges.hasNext()) {
				font = (TripleKey) ranges.next();
				// A range with its flag set ends the walk. Any ranges after it are never visited.
				if (font.flag) {
					break;
				}
				int start = font.first;
				final int length = font.second;
				int leftHi = font.third;
				// Ranges whose value is 192 are skipped, both before and after a special value is
				// mapped through mapLowByte.
				if (leftHi == 192) {
					continue;
				}
				if (Ce32Utils.isSpecial(leftHi)) {
					leftHi = iter.leftTrie.mapLowByte(leftHi);
					if (leftHi == 192) {
						continue;
					}
				}
				int rightValue;
				int type;
				int type2;
				do {
					rightValue = iter.rightTrie.mapIfSpecial(iter.rightTrie.trie.getValueForCodePoint(start));
					// If either side is special with a type nibble other than 1, 2 or 4, the two
					// entries are merged node by node. Otherwise the code point is recorded only
					// when the plain values differ. The loop covers first through second
					// inclusive.
					if ((Ce32Utils.isSpecial(leftHi)
							&& (type = (leftHi & 0xF)) != 1 && type != 2 && type != 4)
							|| (Ce32Utils.isSpecial(rightValue)
									&& (type2 = (rightValue & 0xF)) != 1 && type2 != 2 && type2 != 4)) {
						iter.mergeNodes(start, leftHi, rightValue);
					} else if (leftHi != rightValue) {
						iter.sink.addCodePoint(start);
					}
				} while (++start <= length);
			}
		}
		return set;
	}

	public final CollationCache getLookupTables() {
		// The tables are built once on first use and then reused. clone resets the field, so each
		// copy builds its own.
		if (this.lookupTables == null) {
			final CollationData grammar = this.grammar;
			(this.lookupTables = new CollationCache()).prefixes = new CharSeqIterator(grammar);
			this.lookupTables.suffixes = new CharSeqIterator(grammar);
			this.lookupTables.forwardMap = new MappingTable(grammar);
			this.lookupTables.backwardMap = new MappingTable(grammar);
			this.lookupTables.expansions = new TileImage();
			this.lookupTables.reorder = new TileImage();
			this.lookupTables.contractions = new ContractionSet();
			this.lookupTables.flattened = new ContractionSet();
		}
		return this.lookupTables;
	}

	public final CharFlags ensureUnshared() {
		CountedCloneable copy = state.refHolder;
		// Copy-on-write: while another holder also counts this one, it is cloned, and this state's
		// count moves from the old holder to the new copy before any mutation.
		if (copy.refCount.get() > 1) {
			copy = ((CharFlags) copy).clone();
			state.refHolder.refCount.decrementAndGet();
			state.refHolder = (CharFlags) copy;
			state.refHolder.refCount.incrementAndGet();
		}
		return (CharFlags) copy;
	}

	public final void commitStyle(final CharFlags flags) {
		// Must run after every flag change so that pad matches the new flags and chars.
		flags.pad = GameDataKt.buildCharTable(grammar,
				flags, flags.chars);
	}

	public final void setBold(final boolean on) {
		// Bits 8 and 9 (mask 768, 0x300) hold the style. Bold means both bits are set. Turning
		// bold off clears both, so a bold state becomes 0, not italic.
		final boolean isBold = (((CharFlags) state.refHolder).flags
				& 768) == 768;
		if (on != isBold) {
			final CharFlags flags = this.ensureUnshared();
			flags.flags = ((flags.flags & 0xFFFFFCFF) | (on ? 768 : 0));
			this.commitStyle(flags);
		}
	}

	public final void setItalic(final boolean on) {
		// Italic means the two bits equal 512 exactly. Turning italic on while bold writes 512,
		// which drops bold. Turning it off clears both bits.
		final boolean isItalic = (((CharFlags) state.refHolder).flags
				& 768) == 512;
		if (on != isItalic) {
			final CharFlags flags = this.ensureUnshared();
			flags.flags = ((flags.flags & 0xFFFFFCFF) | (on ? 512 : 0));
			this.commitStyle(flags);
		}
	}

	public static final int compareSequences(final PropertyValueSet iter, final TileImage iterA,
			final TileImage iterB) {
		while (true) {
			int cp2;
			final int a = cp2 = iterA.nextCodePoint();
			int b = iterB.nextCodePoint();
			// Identical code points, including the shared end marker, are skipped. Both sides
			// ending together gives 0.
			if (a == b) {
				if (a < 0) {
					break;
				}
				continue;
			} else {
				// At the first difference, an ended side becomes -2 and 65534 becomes -1. Both
				// therefore sort before any real code point, and the end sorts first. For example,
				// "ab" against "a" compares 'b' with -2 and returns 1.
				if (a < 0) {
					cp2 = -2;
				} else if (cp2 == 65534) {
					cp2 = -1;
				} else if (iterA.dim < 0) {
					iterA.data = iter.expand(cp2);
					if (iterA.data != null) {
						cp2 = Character.codePointAt((String) iterA.data, 0);
						iterA.dim = Character.charCount(cp2);
					}
				}
				if (b >= 0) {
					if (b == 65534) {
						b = -1;
					} else if (iterB.dim < 0) {
						iterB.data = iter.expand(b);
						if (iterB.data != null) {
							b = Character.codePointAt((String) iterB.data, 0);
							iterB.dim = Character.charCount(b);
						}
					}
				} else {
					b = -2;
				}
				if (cp2 < b) {
					return -1;
				}
				if (cp2 > b) {
					return 1;
				}
				// If the mapped values tie, comparison continues with the next code points.
				continue;
			}
		}
		return 0;
	}
}
