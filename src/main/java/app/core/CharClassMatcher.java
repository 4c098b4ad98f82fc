/*
 * Decides whether a code point belongs to a character class. getBoolean picks a test by type, then
 * by propertyId. Type 0 reads the shared CharProperties tables and mapping routines, type 1 reads
 * emoji flag bits from EmojiData, and type 2 checks fixed tables in ClassTable. Any other type
 * hands the test to a repository chosen by propertyId minus 37. The superclass receives the table
 * and a base id.
 */
package app.core;

public final class CharClassMatcher extends PrefixSumBuffer
{
	public final int type;
	public final int propertyId;
	
	/**
	 * Fixes type at 3, so getBoolean always takes its default branch; for example, propertyId 40
	 * queries repository 3.
	 */
	public CharClassMatcher(ClassTable ub, int ml, int i) {
		super(ub, ml);
		type = 3;
		propertyId = i;
	}

	public CharClassMatcher(ClassTable ub, int i, int kind, int unused) {
		// kind 1 and 2 use their own base ids, every other kind uses 4
		super(ub, kind == 1 ? 15 : kind == 2 ? 17 : 4);
		// kind is stored unchanged as type, so kind 0 reaches the CharProperties branch even
		// though the superclass got base id 4.
		type = kind;
		propertyId = i;
	}

    /**
     * Tests whether the character has the property.
     *
     * @return true if the char has the given property
     */
    @Override
	public final boolean getBoolean(int chr)
    {
    	switch(type)
		{
		case 0:
		{
			CharProperties props = CharProperties.instance;
			// The builder is static and shared by every matcher, so each mapping case resets its
			// length before appending.
			StringBuilder builder = CharProperties.scratch;
			switch(propertyId)
			{
			case 22:
				return (props.table.getProperties(chr) & 3) == 1;
			case 27:
				return props.getType(chr) == 32;
			case 30:
				return (props.table.getProperties(chr) & 3) == 2;
			case 34:
			{
				int value = props.table.getProperties(chr);
				return CharProperties.hasExtendedFlags(value)
						? (props.extendedFlags.charAt(value >> 4) & 0x800) != 0
						: (value & 0x10) != 0;
			}
			case 49:
				return (props.table.getProperties(chr) & 3) != 0;
			case 50:
				// Masking with 7 and then shifting by 2 keeps only bit 2, so this is true exactly
				// when bit 2 of the property word is set.
				return (props.table.getProperties(chr) & 7) >> 2 != 0;
			case 51:
				builder.setLength(0);
				// Only the sign of the result matters, since a nonnegative value counts as having
				// a mapping; the appended text is discarded.
				return props.appendMapping(chr, null, builder, 1) >= 0;
			case 52:
				builder.setLength(0);
				return props.appendCaseMapping(chr, null, builder, 1, true) >= 0;
			case 53:
				builder.setLength(0);
				return props.appendCaseMapping(chr, null, builder, 1, false) >= 0;
			case 55:
				builder.setLength(0);
				// The three lookups run in order and stop at the first nonnegative result, all
				// appending into the same cleared builder.
				return props.appendMapping(chr, null, builder, 1) >= 0
						|| props.appendCaseMapping(chr, null, builder, 1, true) >= 0
						|| props.appendCaseMapping(chr, null, builder, 1, false) >= 0;
			default:
				return false;
			}
		}
		case 1:
		{
			EmojiData emoji = EmojiData.instance;
			if(propertyId >= 57 && propertyId <= 71)
			{
				// Ids 57 to 71 map to indexMap indexes 0 to 14. A negative bit means the id
				// has no flag.
				byte bit = EmojiData.indexMap[propertyId - 57];
				return bit >= 0 && (emoji.trie.charAt(chr) >> bit & 1) != 0;
			}
			return false;
		}
		case 2:
		{
			if(propertyId == 74)
			{
				// pairs of [start, end) bounds
				int[] ranges = ClassTable.ranges;
				// Walks five ascending [start, end) pairs: a value below a start rules out every
				// later pair, and a value inside a pair matches. A value past all five pairs falls
				// through to the code-point list.
				for(int j = 0; j < 10; j += 2)
				{
					if(chr < ranges[j])
						return false;
					if(chr < ranges[j + 1])
						return true;
				}
			}
			int[] codePoints = ClassTable.codePoints;
			if(chr < codePoints[0])
				return false;
			// Values below the first entry were rejected above; the thirteen entries are then
			// compared one by one for an exact match.
			for(int j = 0; j < 13; j++)
			{
				if(chr == codePoints[j])
					return true;
			}
			return false;
		}
		default:
			return ComponentHolder.getRepository(propertyId - 37).isSafe(chr);
		}
    }
}
