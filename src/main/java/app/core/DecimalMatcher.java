/*
 * Recognises a run of digits with grouping and decimal separators and turns it into a DigitBuffer
 * stored on a ParsedNumber. The constructor resolves the separator strings and character classes
 * once, from the symbols, the context bit flags and the rating. offer gives a quick yes or no on
 * whether the next input could belong to a number. offerTo runs parseInternal, which consumes
 * digits group by group, checks group sizes through isRepeatAllowed, and rewinds the input when a
 * trailing separator or a badly sized group must not be consumed.
 */
package app.core;

public final class DecimalMatcher implements NumberParseMatcher {
    public final String groupingSep;
    public final String decimalSep;
    public final CharClass groupingMatcher;
    public final CharClass decimalMatcher;
    public final CharClass separatorMatcher;
    public final CharClass digitsOrSeparatorsMatcher;
    /**
     * Strings spelling each digit value, indexed by value, so a match of entry i stands for digit
     * i. It is null when the symbols' zero code point is itself a decimal digit, because
     * Character.isDigit then already covers the digits.
     */
    public final String[] otherSeparators;
    public final boolean strictMode;
    public final boolean decimalOnly;
    public final boolean allowSeparatorEnd;
    public final int minDigits;
    public final int maxDigits;

    public DecimalMatcher(NumberSymbols token, Rating rating, int context) {
        IgnorablesSets decimalSet;
        IgnorablesSets groupingSet;
        // Bit 2 of context picks the alternate separator pair from the symbols.
        if ((context & 2) != 0) {
            this.groupingSep = token.altGroupingSep;
            this.decimalSep = token.altDecimalSep;
        } else {
            this.groupingSep = token.groupingSep;
            this.decimalSep = token.decimalSep;
        }
        // Bit 4 switches to the strict sets when separators are matched by class.
        boolean strict = (context & 4) != 0;
        String groupingText = this.groupingSep;
        IgnorablesSets allSeps = strict ? IgnorablesSets.STRICT_COMMA : IgnorablesSets.ALL_SEPARATORS;
        IgnorablesSets strictSeps = strict ? IgnorablesSets.STRICT_PERIOD : IgnorablesSets.ALL_SEPARATORS;
        // The grouping string is looked up in known separator sets, so that any character of the
        // matching set is accepted. If none holds it, OTHER_GROUPING_SEPARATORS is tried before
        // falling back to the literal first code point.
        if (UnicodeSets.of(allSeps).containsAll(groupingText)) {
            groupingSet = allSeps;
        } else if (UnicodeSets.of(strictSeps).containsAll(groupingText)) {
            groupingSet = strictSeps;
        } else {
            groupingSet = null;
        }
        if (groupingSet == null) {
            groupingSet = IgnorablesSets.OTHER_GROUPING_SEPARATORS;
            if (!UnicodeSets.of(groupingSet).containsAll(this.groupingSep)) {
                groupingSet = null;
            }
        }
        CharClass groupingClass;
        if (groupingSet != null) {
            groupingClass = UnicodeSets.of(groupingSet);
        } else if (!this.groupingSep.isEmpty()) {
            // With no known set, only the first code point of the separator joins the class. An
            // empty separator gives CharClass.EMPTY, so class matching never fires for it.
            groupingClass = new CharClass();
            groupingClass.addCodePoint(this.groupingSep.codePointAt(0));
            groupingClass.freeze();
        } else {
            groupingClass = CharClass.EMPTY;
        }
        this.groupingMatcher = groupingClass;
        String decimalText = this.decimalSep;
        IgnorablesSets commaSet = strict ? IgnorablesSets.STRICT_COMMA : IgnorablesSets.COMMA;
        IgnorablesSets periodSet = strict ? IgnorablesSets.STRICT_PERIOD : IgnorablesSets.PERIOD;
        // The decimal string is resolved the same way, against the comma and period sets.
        if (UnicodeSets.of(commaSet).containsAll(decimalText)) {
            decimalSet = commaSet;
        } else if (UnicodeSets.of(periodSet).containsAll(decimalText)) {
            decimalSet = periodSet;
        } else {
            decimalSet = null;
        }
        CharClass decimalClass;
        if (decimalSet != null) {
            decimalClass = UnicodeSets.of(decimalSet);
        } else if (!this.decimalSep.isEmpty()) {
            decimalClass = new CharClass();
            decimalClass.addCodePoint(this.decimalSep.codePointAt(0));
            decimalClass.freeze();
        } else {
            decimalClass = CharClass.EMPTY;
        }
        this.decimalMatcher = decimalClass;
        // When both separators come from known sets, offer uses a prepared digits-or-separators
        // class. Otherwise separatorMatcher is the union of both classes and
        // digitsOrSeparatorsMatcher stays null, which sends offer down its other path.
        if (groupingSet != null && decimalSet != null) {
            this.separatorMatcher = this.groupingMatcher;
            this.digitsOrSeparatorsMatcher = UnicodeSets.of(strict ? IgnorablesSets.DIGITS_OR_ALL_SEPARATORS : IgnorablesSets.DIGITS_OR_STRICT_ALL_SEPARATORS);
        } else {
            CharClass combined = new CharClass();
            combined.addAll(this.groupingMatcher);
            combined.addAll(this.decimalMatcher);
            combined.freeze();
            this.separatorMatcher = combined;
            this.digitsOrSeparatorsMatcher = null;
        }
        int codePoint = token.codePoint;
        // A codePoint of -1 counts as no zero digit, so otherSeparators is kept in that case.
        boolean isZero = codePoint != -1 && Character.isDigit(codePoint) && Character.digit(codePoint, 10) == 0;
        this.otherSeparators = isZero ? null : token.otherSeparators;
        // Bit 8 enables strict group-size checks. Bit 32 ignores grouping separators entirely. Bit
        // 16 makes a decimal separator end the match before it is consumed.
        this.strictMode = (context & 8) != 0;
        this.decimalOnly = (context & 32) != 0;
        this.allowSeparatorEnd = (context & 16) != 0;
        this.minDigits = rating.kind;
        this.maxDigits = rating.major;
    }

    @Override
    public final boolean offerTo(Input input, ParsedNumber state) {
        return parseInternal(input, state, 0);
    }

    /**
     * Decides whether a group of count digits is acceptable given the kind of separator before it:
     * -1 at the start or after a decimal separator, 0 for none, 1 for grouping and 2 for decimal.
     * The boolean argument shadows the field; it is true for the latest group and false for the
     * group before it. In strict mode a leading earlier group may have 1 to maxDigits digits, and
     * a group after a grouping separator needs exactly maxDigits as the earlier group or exactly
     * minDigits as the latest. For "12,345,678" with both set to 3, every check passes. Non-strict
     * mode only rejects a one-digit group after a grouping separator.
     */
    public final boolean isRepeatAllowed(int kind, int count, boolean strictMode) {
        if (this.strictMode) {
            if (kind == -1) {
                return true;
            }
            int min = this.minDigits;
            int max = this.maxDigits;
            if (kind == 0) {
                if (strictMode) {
                    return true;
                }
                return count != 0 && count <= max;
            }
            if (kind == 1) {
                if (strictMode) {
                    return count == min;
                }
                return count == max;
            }
            return true;
        }
        if (kind == 1) {
            return count != 1;
        }
        return true;
    }

    @Override
    public final void close(ParsedNumber state) {
    }

    /**
     * Consumes one number from input. Multiplier 0 stores the result as state.parent; any other
     * multiplier folds the parsed value times the multiplier into the existing state.parent. The
     * method returns true when the input is exhausted or a partial match touched its end.
     */
    public final boolean parseInternal(Input input, ParsedNumber state, int multiplier) {
        // With a masked flag, only calls with a multiplier proceed.
        if (state.hasMaskedFlag() && multiplier == 0) {
            return false;
        }
        int startPos = input.position;
        int validEndPos = 0;               // position where the last digit group before a separator ended
        DigitBuffer buffer = null;
        int fractionDigits = 0;
        String decimalSep = null;
        int digitCount = 0;
        String groupingSep = null;
        int lastSeparatorType = 0;         // 0=none, 1=grouping, 2=decimal
        int prevSeparatorType = -1;
        int prevDigitCount = -1;
        boolean hitEnd = false;            // a partial match reached the end of the input
        // Holds validEndPos from one separator earlier, so that the input can be rewound by two
        // groups.
        int prevValidEndPos = -1;

        while (input.length() > 0) {
            int codePoint = input.peekCodePoint();
            byte digitValue = -1;
            // Decimal digits of any script are taken directly; otherwise the otherSeparators
            // strings are tried as digit spellings.
            if (Character.isDigit(codePoint)) {
                input.skip(Character.charCount(codePoint));
                digitValue = (byte) Character.digit(codePoint, 10);
            }

            boolean caseInsensitive = input.ignoreCase;
            String[] otherSeps = this.otherSeparators;
            hitEnd = false;
            if (digitValue == -1 && otherSeps != null) {
                for (int i = 0; i < otherSeps.length; i++) {
                    String sep = otherSeps[i];
                    if (sep.isEmpty()) {
                        continue;
                    }
                    int matchLen = input.matchAt(sep, caseInsensitive);
                    if (matchLen == sep.length()) {
                        input.skip(matchLen);
                        digitValue = (byte) i;
                        break;
                    }
                    // A prefix of a digit string that runs to the end of the input is recorded as
                    // a possible continuation.
                    hitEnd = hitEnd || matchLen == input.length();
                }
            }

            if (digitValue >= 0) {
                if (buffer == null) {
                    buffer = new DigitBuffer();
                }
                buffer.add(digitValue, 0, true);
                digitCount++;
                // fractionDigits counts only the digits after the decimal separator.
                if (decimalSep != null) {
                    fractionDigits++;
                }
                continue;
            }

            boolean isDecimalSep = false;
            boolean isGroupingSep = false;

            // A decimal separator is accepted at most once. Once a grouping separator has been
            // seen, later ones must repeat the same text.
            if (decimalSep == null) {
                String decText = this.decimalSep;
                if (!decText.isEmpty()) {
                    int matchLen = input.matchAt(decText, caseInsensitive);
                    hitEnd = hitEnd || matchLen == input.length();
                    if (matchLen == decText.length()) {
                        decimalSep = decText;
                        isDecimalSep = true;
                    }
                }
            }

            if (groupingSep != null) {
                int matchLen = input.matchAt(groupingSep, caseInsensitive);
                hitEnd = hitEnd || matchLen == input.length();
                isGroupingSep = matchLen == groupingSep.length();
            }

            if (!this.decimalOnly && groupingSep == null && decimalSep == null) {
                String groupText = this.groupingSep;
                if (!groupText.isEmpty()) {
                    int matchLen = input.matchAt(groupText, caseInsensitive);
                    hitEnd = hitEnd || matchLen == input.length();
                    if (matchLen == groupText.length()) {
                        groupingSep = groupText;
                        isGroupingSep = true;
                    }
                }
            }

            // These are class fallbacks: a character from the decimal or grouping class is
            // accepted even if it differs from the configured string. The actual character then
            // becomes the text that later groups must match.
            if (!isGroupingSep && decimalSep == null && decimalMatcher.containsCodePoint(codePoint)) {
                decimalSep = codePoint >= 0 && codePoint <= 1114111
                        ? codePoint < 65536 ? String.valueOf((char) codePoint) : new String(Character.toChars(codePoint))
                        : null;
                isDecimalSep = true;
            }
            if (!this.decimalOnly && groupingSep == null && decimalSep == null && groupingMatcher.containsCodePoint(codePoint)) {
                groupingSep = codePoint >= 0 && codePoint <= 1114111
                        ? codePoint < 65536 ? String.valueOf((char) codePoint) : new String(Character.toChars(codePoint))
                        : null;
                isGroupingSep = true;
            }

            // Matching stops at anything that is not a separator, at a decimal separator when bit
            // 16 was set, and at a grouping separator that comes after the decimal one.
            if (!isDecimalSep && !isGroupingSep || isDecimalSep && this.allowSeparatorEnd || lastSeparatorType == 2 && isGroupingSep) {
                break;
            }
            boolean prevOkDigits = isRepeatAllowed(prevSeparatorType, prevDigitCount, false);
            boolean curOkDigits = isRepeatAllowed(lastSeparatorType, digitCount, true);
            // A badly sized group ends the match. In strict mode the whole number is discarded,
            // except when a grouping separator arrives with no digits before it.
            if (!prevOkDigits || isDecimalSep && !curOkDigits) {
                if ((!isGroupingSep || digitCount != 0) && this.strictMode) {
                    buffer = null;
                }
                break;
            }
            // Strict mode also stops at two grouping separators in a row.
            if (this.strictMode && digitCount == 0 && lastSeparatorType == 1) {
                break;
            }
            // After a decimal separator the earlier kind becomes -1, so the group before it passes
            // isRepeatAllowed unchecked.
            prevSeparatorType = isDecimalSep ? -1 : lastSeparatorType;
            prevValidEndPos = validEndPos;
            // validEndPos is taken before the separator is skipped, so it marks the end of the
            // last group that had digits.
            validEndPos = digitCount != 0 ? input.position : validEndPos;
            lastSeparatorType = isGroupingSep ? 1 : 2;
            input.skip(isGroupingSep ? groupingSep.length() : decimalSep.length());
            prevDigitCount = digitCount;
            digitCount = 0;
        }

        // a trailing separator without digits after it is not consumed
        if (lastSeparatorType != 2 && digitCount == 0) {
            // Rewinds to the end of the previous group and restores its bookkeeping. For "12," the
            // input returns to just after "12", digitCount becomes 2 and the comma stays unread.
            // Kind 0 with one digit turns the earlier-group check into a leading-group check.
            input.position = validEndPos;
            lastSeparatorType = prevSeparatorType;
            digitCount = prevDigitCount;
            validEndPos = prevValidEndPos;
            prevValidEndPos = -1;
            hitEnd = true;
            prevSeparatorType = 0;
            prevDigitCount = 1;
        }

        boolean prevOkDigits = isRepeatAllowed(prevSeparatorType, prevDigitCount, false);
        boolean curOkDigits = isRepeatAllowed(lastSeparatorType, digitCount, true);

        // Non-strict mode never rejects the number but trims it instead. A bad earlier group
        // rewinds to prevValidEndPos and drops both trailing groups; a bad last group rewinds to
        // validEndPos. For "1,2" the one-digit group after the comma fails, so the input returns
        // to just after "1" and one digit is removed from the buffer.
        if (!this.strictMode) {
            if (!prevOkDigits) {
                input.position = prevValidEndPos;
                digitCount = prevDigitCount + digitCount;
            } else if (!curOkDigits && (prevSeparatorType != 0 || prevDigitCount != 0)) {
                input.position = validEndPos;
                hitEnd = true;
            } else {
                digitCount = 0;
            }
            if (digitCount != 0) {
                // adjust receives the negated count of dropped digits. If that leaves the buffer
                // offset negative, the buffer grows by the deficit and offset is reset to zero
                // before compacting.
                buffer.adjust(-digitCount);
                int offset = buffer.offset;
                if (offset < 0) {
                    buffer.grow(-offset);
                    buffer.offset = 0;
                    buffer.compact();
                }
            }
            prevOkDigits = true;
            curOkDigits = true;
        }

        // Only strict mode can reach this with a failing check, because the non-strict branch
        // forces both checks to true. A number whose last separator was a decimal one is kept.
        if (lastSeparatorType != 2 && (!prevOkDigits || !curOkDigits)) {
            buffer = null;
        }

        // On failure the input is rewound to where the call started; the return value still
        // reports whether the input ran out.
        if (buffer == null) {
            boolean result = hitEnd || input.length() == 0;
            input.position = startPos;
            return result;
        }

        // Passes the negated count of digits after the decimal separator; for "3.25" that is
        // adjust(-2).
        buffer.adjust(-fractionDigits);
        // With a multiplier, the parsed value must fit in an int and is multiplied into the parent
        // buffer's adjustment. An ArithmeticException in that step leaves the value unapplied.
        if (multiplier != 0 && input.position != startPos) {
            boolean applied = false;
            if (buffer.hasValue()) {
                long value = buffer.toLong(false);
                if (value <= Integer.MAX_VALUE) {
                    try {
                        state.parent.adjust((int) value * multiplier);
                        applied = true;
                    } catch (ArithmeticException ignored) {
                    }
                }
            }
            if (!applied) {
                // If the value is not applied, a multiplier of -1 empties the parent buffer, while
                // any other multiplier drops it and sets flag 0x80.
                if (multiplier == -1) {
                    DigitBuffer parentBuffer = state.parent;
                    parentBuffer.total = 0;
                    parentBuffer.digitsUsed = 0;
                    parentBuffer.groupsUsed = 0;
                    parentBuffer.clear();
                } else {
                    state.parent = null;
                    state.flags |= 0x80;
                }
            }
        } else {
            state.parent = buffer;
        }
        if (decimalSep != null) {
            // Flag 0x20 is set whenever a decimal separator text was recorded.
            state.flags |= 0x20;
        }
        state.position = input.position;
        return input.length() == 0 || hitEnd;
    }

    @Override
    public final boolean offer(Input input) {
        // Acts as a cheap look-ahead. The prepared digits-or-separators class is used only when
        // there are no digit strings. Otherwise it accepts a separator-class character, a decimal
        // digit or any digit string at the current position.
        String[] seps = this.otherSeparators;
        if (seps == null) {
            CharClass digitsOrSeps = this.digitsOrSeparatorsMatcher;
            if (digitsOrSeps != null) {
                return input.matchesClass(digitsOrSeps);
            }
        }

        if (input.matchesClass(this.separatorMatcher) || Character.isDigit(input.peekCodePoint())) {
            return true;
        }
        if (seps != null) {
            for (int i = 0; i < seps.length; i++) {
                if (input.matchesLiteral(seps[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return "<DecimalMatcher>";
    }
}
