/*
 * Modifier that inserts extra text beside a left or right affix when the affix's edge character is
 * in one character class and the neighbouring character is in another. Class patterns and texts
 * are read from hToken by index (0 and 1 for the two sets, 2 for the text) and by side. The
 * constructor decides per side whether the affix edge qualifies. resolve then checks the neighbour
 * and calls consume, and matchPair runs both checks on one boundary directly.
 */
package app.core;

public final class PosixClassMatcher extends ConstantMultiFieldModifier {
    public final CharClass leftSet;
    public final String leftText;
    public final CharClass rightSet;
    public final String rightText;

    public PosixClassMatcher(FormattedStringBuilder left,
            FormattedStringBuilder right, boolean flag1, boolean flag2, NumberSymbols hToken) {
        super(left, right, flag1);

        // Left side: check the field of the last character
        if (left.length > 0 && left.classes[left.length - 1 + left.offset] == SpanField.MARKER) {
            int cp = left.length == 0 ? -1 :
                    Character.codePointBefore(left.chars, left.length + left.offset, left.offset);

            CharClass ranges = lookupSet(hToken, (short) 0, (byte) 0);
            if (ranges.contains(cp)) {
                this.leftSet = lookupSet(hToken, (short) 1, (byte) 0);
                this.leftSet.freeze();
                this.leftText = hToken.readText(2, false);
            } else {
                this.leftSet = null;
                this.leftText = null;
            }
        } else {
            this.leftSet = null;
            this.leftText = null;
        }

        // Right side: check the field of the first character
        if (right.length > 0 && right.classes[right.offset] == SpanField.MARKER) {
            int cp = right.length == 0 ? -1 :
                    Character.codePointAt(right.chars, right.offset, right.offset + right.length);

            CharClass ranges = lookupSet(hToken, (short) 0, (byte) 1);
            if (ranges.contains(cp)) {
                this.rightSet = lookupSet(hToken, (short) 1, (byte) 1);
                this.rightSet.freeze();
                this.rightText = hToken.readText(2, true);
            } else {
                this.rightSet = null;
                this.rightText = null;
            }
        } else {
            this.rightSet = null;
            this.rightText = null;
        }
    }

    /**
     * Side 0 tests the character before index against set 0 and the one at index against set 1;
     * side 1 swaps the two. It returns consume's result for inserting text 2 at index, or 0 when
     * any check fails.
     */
    public static int matchPair(FormattedStringBuilder attrs, int index, byte side, NumberSymbols hToken) {
        // The field at the boundary must be the marker field
        Object cls = (side == 0)
                ? attrs.classes[attrs.offset + (index - 1)]
                : attrs.classes[attrs.offset + index];
        if (cls != SpanField.MARKER) {
            return 0;
        }

        // First set against one side of the boundary
        int cp = (side == 0)
                ? Character.codePointBefore(attrs.chars, attrs.offset + index, attrs.offset)
                : Character.codePointAt(attrs.chars, attrs.offset + index, attrs.offset + attrs.length);

        if (!lookupSet(hToken, (short) 0, side).contains(cp)) {
            return 0;
        }

        // Second set against the other side
        cp = (side == 0)
                ? Character.codePointAt(attrs.chars, attrs.offset + index, attrs.offset + attrs.length)
                : Character.codePointBefore(attrs.chars, attrs.offset + index, attrs.offset);

        if (!lookupSet(hToken, (short) 1, side).contains(cp)) {
            return 0;
        }

        return attrs.consume(hToken.readText(2, side == 1),
                null, index);
    }

    public static CharClass lookupSet(NumberSymbols hToken, short which, byte side) {
        // The two fixed patterns return shared frozen instances; any other name builds a new
        // CharClass on each call.
        String name = hToken.readText(which == 0 ? 0 : 1, side == 1);
        if (name.equals("[:digit:]")) {
            return PosixClassMatcher.DIGIT_CLASS;
        } else if (name.equals("[[:^S:]&[:^Z:]]")) {
            return SYMBOL_CLASS;
        }
        return new CharClass(name);
    }

    @Override
    public final int resolve(int pos, FormattedStringBuilder builder) {
        // Try left match
        int consumed = 0;
        // The left text is inserted at 0 when pos is positive and the builder's first character is
        // in leftSet. Its length then shifts where the right check looks.
        if (pos > 0 && leftSet != null) {
            int cp = Character.codePointAt(builder.chars, builder.offset, builder.offset + builder.length);
            if (leftSet.contains(cp)) {
                consumed = builder.consume(leftText, null, 0);
            }
        }

        // Try right match
        if (pos > 0 && rightSet != null) {
            // Looks at the code point just before pos + consumed, which is the end of the original
            // span after any left insertion.
            int cp = Character.codePointBefore(builder.chars, builder.offset + pos + consumed, builder.offset);
            if (rightSet.contains(cp)) {
                consumed += builder.consume(rightText, null, pos + consumed);
            }
        }

        // The super call gets the shifted position so its own insertions land after these. The
        // return value is the total inserted by all three.
        return consumed + super.resolve(pos + consumed, builder);
    }

    /**
     * Built once and frozen so lookupSet can hand out the same instances.
     */
    public static final CharClass DIGIT_CLASS;
    static {
        CharClass set = new CharClass("[:digit:]");
        set.freeze();
        DIGIT_CLASS = set;
    }
    public static final CharClass SYMBOL_CLASS;
    static {
        CharClass set = new CharClass("[[:^S:]&[:^Z:]]");
        set.freeze();
        SYMBOL_CLASS = set;
    }
}
