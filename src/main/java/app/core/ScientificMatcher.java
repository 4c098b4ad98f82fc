/*
 * Matches the exponent part of a number: the exponent separator, optional strict ignorables, an
 * optional sign, more ignorables, then digits parsed by a DecimalMatcher with that sign applied.
 * On success it sets flag 8 so a second exponent is refused. When input runs out partway it
 * rewinds to the start and returns true; when no digits follow it also rewinds.
 */
package app.core;

public final class ScientificMatcher implements NumberParseMatcher {
    public final String exponentSeparator;
    public final DecimalMatcher digitMatcher;
    public final IgnorablesMatcher ignorables;
    public final String negativeSign;
    public final String positiveSign;

    public ScientificMatcher(NumberSymbols unit4, Rating rating) {
        this.exponentSeparator = unit4.exponentSeparator;
        this.digitMatcher = new DecimalMatcher(unit4, rating, 48);
        this.ignorables = IgnorablesMatcher.STRICT_IGNORABLES_MATCHER;
        String minusSign = unit4.minusSign;
        // A symbol's own minus or plus string is kept only when the standard sign set lacks it;
        // otherwise the field is null and the set check covers it.
        this.negativeSign = UnicodeSets.get(IgnorablesSets.MINUS_SIGN).contains(minusSign) ? null : minusSign;
        String plusSign = unit4.plusSign;
        this.positiveSign = UnicodeSets.get(IgnorablesSets.PLUS_SIGN).contains(plusSign) ? null : plusSign;
    }

    @Override
    public boolean offerTo(Input input, ParsedNumber parseState2) {
        if (!parseState2.hasMaskedFlag()) {
            return false;
        }
        // Flag 8 marks an exponent that has already been consumed
        if ((parseState2.flags & 8) != 0) {
            return false;
        }

        int initialOffset = input.position;
        boolean ignoreCase = input.ignoreCase;

        String separator = this.exponentSeparator;
        int separatorMatchCount = input.commonPrefixLength(separator, ignoreCase);
        if (separatorMatchCount != separator.length()) {
            // Partial separator: true only when input ended inside it, e.g. separator "E" with no
            // input left gives 0 == 0; any mismatching text gives false.
            return separatorMatchCount == input.length();
        }

        // The separator reaches exactly to the end of input, so a possible match is reported
        // without consuming anything.
        if (input.length() == separatorMatchCount) {
            return true;
        }

        int sign;
        input.advance(separatorMatchCount);
        this.ignorables.offerTo(input, null);
        if (input.length() == 0) {
            input.position = initialOffset;
            return true;
        }
        boolean hasMinusSign = input.startsWithAny(UnicodeSets.get(IgnorablesSets.MINUS_SIGN));
        if (hasMinusSign) {
            input.advanceCodePoint();
            sign = -1;
        } else if (input.startsWithAny(UnicodeSets.get(IgnorablesSets.PLUS_SIGN))) {
            input.advanceCodePoint();
            sign = 1;
        } else {
            // Symbol-specific signs are tried only after the standard sets; a sign that starts but
            // does not fully match rewinds like end of input.
            if (input.startsWith(this.negativeSign)) {
                int negativeSignLength = this.negativeSign.length();
                int matchedLength = input.commonPrefixLength(this.negativeSign, ignoreCase);
                if (matchedLength != negativeSignLength) {
                    input.position = initialOffset;
                    return true;
                } else {
                    input.advance(matchedLength);
                    sign = -1;
                }
            } else {
                if (input.startsWith(this.positiveSign)) {
                    int positiveSignLength = this.positiveSign.length();
                    int matchedLength = input.commonPrefixLength(this.positiveSign, ignoreCase);
                    if (matchedLength != positiveSignLength) {
                        input.position = initialOffset;
                        return true;
                    } else {
                        input.advance(matchedLength);
                    }
                }
                sign = 1;
            }
        }
        if (input.length() == 0) {
            input.position = initialOffset;
            return true;
        }

        this.ignorables.offerTo(input, null);
        if (input.length() == 0) {
            input.position = initialOffset;
            return true;
        }

        // A temporary DigitBuffer is installed when parent is null and removed after parsing, so
        // the caller's state is left as it was.
        boolean parseStarted = parseState2.parent == null;
        if (parseStarted) {
            parseState2.parent = new DigitBuffer();
        }
        int beforeParse = input.position;
        boolean parseResult = this.digitMatcher.parseInternal(input, parseState2, sign);
        if (parseStarted) {
            parseState2.parent = null;
        }
        // Digits consumed: the exponent is marked done. None consumed: rewind to before the
        // separator so it stays unread.
        if (input.position != beforeParse) {
            parseState2.flags |= 8;
        } else {
            input.position = initialOffset;
        }
        return parseResult;
    }

    @Override
    public void close(ParsedNumber parseState2) {
    }

    @Override
    public boolean offer(Input input) {
        // Quick pre-check: only input starting with the separator is worth offering.
        return input.startsWith(this.exponentSeparator);
    }

    @Override
    public String toString() {
        return DuelUtils.appendPair(new StringBuilder("<ScientificMatcher "), this.exponentSeparator, ">");
    }
}
