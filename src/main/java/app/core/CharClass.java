/*
 * Represents a set of code points as a sorted list of alternating range starts and exclusive
 * limits, plus a TreeSet of strings that are not single code points. Every union, intersection,
 * difference and complement runs through combine, which builds a fresh list. The nested Parser
 * reads patterns recursively and resolves property names through java.lang.Character by scanning
 * all code points. After freeze, contains reads a BMP flag table first, and every public modifying
 * method throws.
 */
package app.core;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * A set of code points, kept as sorted ranges, plus a set of strings. It is built from code point
 * pairs or from a pattern such as "[a-z]" or "[[:L:]&[:script=Latn:]]", and may be frozen so that
 * it can be shared.
 */
public class CharClass {

    /** One past the highest code point; it closes the range list. */
    public static final int HIGH = 0x110000;

    /** A frozen set with nothing in it. */
    public static final CharClass EMPTY = new CharClass().freeze();

    /** A frozen empty set used as a marker value. */
    public static final CharClass NONE = new CharClass().freeze();

    /**
     * Range starts and limits, alternating, ended by HIGH: [0, 10, HIGH] holds 0 to 9. Only the
     * first pairCount entries count.
     */
    public int[] list = {HIGH};
    /** How many entries of list are used, the closing HIGH included. */
    public int pairCount = 1;
    /** The same count, read by property code. */
    public int size = 1;
    /** The strings in the set. */
    public TreeSet extras = new TreeSet();
    /** Set when the set is frozen: a lookup of the BMP, one flag per char. */
    public boolean[] compiledTable;
    /** Set when the set is frozen: the range list it was frozen with. */
    public int[] compiledIndex;

    /**
     * Starts empty: list holds only the closing HIGH and pairCount is 1.
     */
    public CharClass() {
    }

    /** A set of the given inclusive ranges: start, end, start, end and so on. */
    public CharClass(int... pairs) {
        // A trailing unpaired value is skipped, so new CharClass(0, 9, 20) holds only 0 to 9; a
        // pair whose start is above its end adds nothing.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            addInclusive(pairs[i], pairs[i + 1]);
        }
    }

    /** A thawed copy of another set. */
    public CharClass(CharClass other) {
        // Copies the used entries and the strings into new storage; the copy is thawed even if
        // other is frozen.
        setList(other.list, other.pairCount);
        extras.addAll(other.extras);
    }

    /** A set read from a pattern. */
    public CharClass(String pattern) {
        // Reads one item from the start of the pattern, either a bracketed set or a property, then
        // copies its ranges and strings into this set.
        Parser p = new Parser(pattern);
        CharClass c = p.parseItem();
        setList(c.list, c.pairCount);
        extras.addAll(c.extras);
    }

    private void setList(int[] l, int n) {
        int[] copy = new int[Math.max(n, 1)];
        System.arraycopy(l, 0, copy, 0, n);
        list = copy;
        pairCount = n;
        size = n;
    }

    private void checkFrozen() {
        // compiledTable is set only by freeze, so it also serves as the frozen flag.
        if (compiledTable != null) {
            throw new UnsupportedOperationException("frozen");
        }
    }

    /** Adds start to end, both included. */
    public final CharClass addInclusive(int start, int end) {
        checkFrozen();
        if (start > end) return this;
        // The range becomes a one-range list, such as 5 to 7 as [5, 8, HIGH], and is merged in as
        // a union.
        return combine(new int[]{start, end + 1, HIGH}, 3, 0);
    }

    public final CharClass add(int codePoint) {
        return addInclusive(codePoint, codePoint);
    }

    public final CharClass addCodePoint(int codePoint) {
        return add(codePoint);
    }

    /** Adds start up to but not including limit. */
    public final CharClass addRange(int start, int limit) {
        return addInclusive(start, limit - 1);
    }

    /** Adds a string; one of a single code point is added as that code point. */
    public final CharClass addSequence(CharSequence s) {
        checkFrozen();
        String str = s.toString();
        // The empty string goes to the strings; one supplementary character, two chars long,
        // counts as one code point.
        if (str.length() > 0 && str.codePointCount(0, str.length()) == 1) {
            return add(str.codePointAt(0));
        }
        extras.add(str);
        return this;
    }

    public final CharClass addAll(CharClass other) {
        checkFrozen();
        combine(other.list, other.pairCount, 0);
        extras.addAll(other.extras);
        return this;
    }

    public final CharClass retainAll(CharClass other) {
        checkFrozen();
        // Strings survive only if the other set holds the same string; no string is matched
        // against code points.
        combine(other.list, other.pairCount, 1);
        extras.retainAll(other.extras);
        return this;
    }

    public final CharClass removeAll(CharClass other) {
        checkFrozen();
        combine(other.list, other.pairCount, 2);
        extras.removeAll(other.extras);
        return this;
    }

    /** All code points not in the set, and no strings. */
    public final CharClass complement() {
        checkFrozen();
        // Starts from the full range 0 to HIGH - 1 and subtracts this list from it: [10, 20, HIGH]
        // becomes [0, 10, 20, HIGH].
        CharClass all = new CharClass(0, HIGH - 1);
        all.combine(list, pairCount, 2);
        setList(all.list, all.pairCount);
        // Strings are dropped, since a complement here covers code points only.
        extras.clear();
        return this;
    }

    /** Merges a range list into this one: 0 union, 1 intersection, 2 difference. */
    private CharClass combine(int[] other, int otherCount, int op) {
        int[] out = new int[pairCount + otherCount + 2];
        int n = 0;
        int i = 0;
        int j = 0;
        boolean inA = false;
        boolean inB = false;
        boolean inOut = false;
        // Merge walk: at each boundary x, the flag of each list with an entry at x flips, and x is
        // written only when the combined membership changes, so the union of [0, 5, HIGH] and [5,
        // 8, HIGH] gives [0, 8, HIGH].
        while (true) {
            int a = i < pairCount ? list[i] : HIGH;
            int b = j < otherCount ? other[j] : HIGH;
            int x = Math.min(a, b);
            // A list that has run out reads as HIGH, so the walk ends once both lists reach HIGH.
            if (x >= HIGH) break;
            if (a == x) {
                inA = !inA;
                i++;
            }
            if (b == x) {
                inB = !inB;
                j++;
            }
            // Any op other than 0 or 1 acts as difference.
            boolean now = op == 0 ? (inA || inB) : op == 1 ? (inA && inB) : (inA && !inB);
            if (now != inOut) {
                out[n++] = x;
                inOut = now;
            }
        }
        // A range still open at the end, such as one reaching HIGH - 1, is closed by this entry.
        out[n++] = HIGH;
        list = out;
        pairCount = n;
        size = n;
        return this;
    }

    /** Adds every code point whose value of the property is the given one. */
    public final CharClass applyPropertyValue(int property, int value) {
        checkFrozen();
        CharClass inclusions = CompatHelper2.getRangeSet(property);
        // Each range takes two entries and the closing HIGH is left over, so integer division
        // gives the range count.
        int ranges = inclusions.pairCount / 2;
        int runStart = -1;
        for (int r = 0; r < ranges; r++) {
            int end = inclusions.endAt(r);
            // Each code point of each range is tested on its own, so the cost grows with the total
            // size of the ranges.
            for (int cp = inclusions.startAt(r); cp <= end; cp++) {
                // A match opens a run if none is open, and runStart is -1 while none is; the first
                // miss after a run adds it as runStart through cp - 1.
                if (ColorMath.getPropertyValue(cp, property) == value) {
                    if (runStart < 0) runStart = cp;
                } else if (runStart >= 0) {
                    addInclusive(runStart, cp - 1);
                    runStart = -1;
                }
            }
        }
        if (runStart >= 0) {
            addInclusive(runStart, HIGH - 1);
        }
        return this;
    }

    /** The first code point of a range. */
    public final int startAt(int range) {
        // Range r starts at the even index 2r, so range 1 of [0, 10, 20, 30, HIGH] starts at 20.
        return list[range * 2];
    }

    /** The last code point of a range. */
    public final int endAt(int range) {
        // Limits are stored exclusive, so one is subtracted: [0, 10, HIGH] gives endAt(0) = 9.
        return list[range * 2 + 1] - 1;
    }

    public final int getRangeCount() {
        // The leftover odd entry is the closing HIGH, so [0, 10, HIGH] has one range; [5, HIGH]
        // also has one, ending at HIGH - 1.
        return pairCount / 2;
    }

    public final boolean hasExtras() {
        return !extras.isEmpty();
    }

    public final boolean contains(int c) {
        // Negative values and values from HIGH up are never members.
        if (c < 0 || c >= HIGH) return false;
        // Frozen sets read BMP code points from the flag table; higher code points still use the
        // search below.
        if (compiledTable != null && c < compiledTable.length) return compiledTable[c];
        // The index of the first entry above c; an odd index means c is inside a range.
        int lo = 0;
        // hi starts at the last used entry, which is HIGH. With [0, 10, 20, 30, HIGH], c = 25 ends
        // at lo 3, which is odd, so it is in; c = 10 ends at lo 2, which is even, so it is out.
        int hi = pairCount - 1;
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (c < list[mid]) hi = mid;
            else lo = mid + 1;
        }
        return (lo & 1) != 0;
    }

    public final boolean contains(char c) {
        return contains((int) c);
    }

    public final boolean containsCodePoint(int c) {
        return contains(c);
    }

    public final boolean containsCodepoint(int c) {
        return contains(c);
    }

    /** A string of one code point is looked up as that code point, others among the strings. */
    public final boolean containsString(String s) {
        if (s.length() > 0 && s.codePointCount(0, s.length()) == 1) {
            return contains(s.codePointAt(0));
        }
        return extras.contains(s);
    }

    /** A sequence of one code point is looked up as that code point, others among the strings. */
    public final boolean contains(CharSequence s) {
        return containsString(s.toString());
    }

    /** Whether every code point of the string is in the set. */
    public final boolean containsAll(String s) {
        // Steps by code point, so a surrogate pair is checked once as one member; the strings are
        // not consulted, and an empty string gives true.
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (!contains(cp)) return false;
            i += Character.charCount(cp);
        }
        return true;
    }

    /** Makes the set unchangeable and builds its fast BMP lookup. */
    public final CharClass freeze() {
        if (compiledTable == null) {
            // One flag per BMP char; ranges are clipped at 0x10000, and ranges that start above it
            // set nothing.
            boolean[] table = new boolean[0x10000];
            for (int r = 0; r < pairCount / 2; r++) {
                int start = list[r * 2];
                int limit = Math.min(list[r * 2 + 1], 0x10000);
                for (int c = start; c < limit; c++) table[c] = true;
            }
            compiledIndex = list;
            compiledTable = table;
        }
        return this;
    }

    public final CharClass compile() {
        return freeze();
    }

    public final CharClass seal() {
        return freeze();
    }

    public final boolean isFrozen() {
        return compiledTable != null;
    }

    /** Whether a code point counts for a span condition: 0 not contained, else contained. */
    private boolean spans(int cp, int condition) {
        // Condition 0 means code points outside the set count; any other value means those inside
        // it.
        return condition == 0 ? !contains(cp) : contains(cp);
    }

    /** The end of the run from start on whose code points meet the condition. */
    public final int nextBoundary(CharSequence s, int start, int condition) {
        // With [a-z], "abc1" from 0 under condition 1 gives 3; if the first code point fails, the
        // result is start.
        int i = start;
        int n = s.length();
        while (i < n) {
            int cp = Character.codePointAt(s, i);
            if (!spans(cp, condition)) break;
            i += Character.charCount(cp);
        }
        return i;
    }

    /** The start of the run before limit whose code points meet the condition. */
    public final int prevBoundary(CharSequence s, int limit, int condition) {
        // With [0-9], "ab12" from limit 4 under condition 1 gives 2; a run that reaches the start
        // gives 0.
        int i = limit;
        while (i > 0) {
            int cp = Character.codePointBefore(s, i);
            if (!spans(cp, condition)) break;
            i -= Character.charCount(cp);
        }
        return i;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the used entries and the strings, so a frozen set and a thawed copy with
        // the same members are equal.
        if (!(o instanceof CharClass)) return false;
        CharClass c = (CharClass) o;
        if (c.pairCount != pairCount || !c.extras.equals(extras)) return false;
        for (int i = 0; i < pairCount; i++) {
            if (c.list[i] != list[i]) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the entries that equals compares, so equal sets hash alike.
        int h = pairCount;
        for (int i = 0; i < pairCount; i++) h = h * 31 + list[i];
        return h;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        // Ranges print as start or start-end, followed by the strings in braces in TreeSet order:
        // [a-z] plus "ch" prints [a-z{ch}].
        for (int r = 0; r < pairCount / 2; r++) {
            sb.appendCodePoint(startAt(r));
            if (endAt(r) != startAt(r)) sb.append('-').appendCodePoint(endAt(r));
        }
        for (Iterator it = extras.iterator(); it.hasNext(); ) {
            sb.append('{').append(it.next()).append('}');
        }
        return sb.append(']').toString();
    }

    /** Reads set patterns: brackets, ranges, escapes, properties, '&' and '-' between sets. */
    static final class Parser {
        /**
         * The pattern; pos is the index of the next char to read and only moves forward.
         */
        final String s;
        int pos;

        Parser(String s) {
            this.s = s;
        }

        IllegalArgumentException error() {
            return new IllegalArgumentException("Bad set pattern at " + pos + ": " + s);
        }

        boolean at(String t) {
            return s.startsWith(t, pos);
        }

        void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        CharClass parseItem() {
            skipSpace();
            // Property forms are tested before the plain bracket, since "[:" also starts with "[".
            if (at("[:") || at("\\p") || at("\\P")) return parseProperty();
            if (at("[")) return parseSet();
            throw error();
        }

        CharClass parseSet() {
            // Entered with pos on the opening bracket; returns with pos just past the matching
            // close.
            pos++;
            // A caret counts only right after the bracket, and it complements the whole set once
            // the set closes.
            boolean negate = false;
            if (at("^")) {
                negate = true;
                pos++;
            }
            CharClass result = new CharClass();
            // op is the operator for the next nested set: 0 add, 1 intersect after '&', 2 subtract
            // after '-'; it resets to 0 after each nested set.
            int op = 0;
            // The previous single code point, or -1; only a set value here lets '-' form a range.
            int last = -1;
            while (true) {
                skipSpace();
                if (pos >= s.length()) throw error();
                char c = s.charAt(pos);
                if (c == ']') {
                    pos++;
                    break;
                }
                // A nested set is combined with the pending operator: [[a-z]&[aeiou]] keeps the
                // vowels, and [[a-z]-[aeiou]] removes them.
                if (c == '[' || at("\\p") || at("\\P")) {
                    CharClass sub = parseItem();
                    if (op == 1) result.retainAll(sub);
                    else if (op == 2) result.removeAll(sub);
                    else result.addAll(sub);
                    op = 0;
                    last = -1;
                    continue;
                }
                if (c == '&') {
                    op = 1;
                    pos++;
                    continue;
                }
                // A '-' after a code point makes a range, so [a-c] adds a to c; last then resets,
                // so in [a-c-e] the second '-' is a literal, as is one just before ']'.
                if (c == '-' && last >= 0 && pos + 1 < s.length() && s.charAt(pos + 1) != ']') {
                    pos++;
                    skipSpace();
                    int end = readChar();
                    result.addInclusive(last, end);
                    last = -1;
                    continue;
                }
                // A '-' with no pending code point and a nested set next marks a subtraction;
                // otherwise it falls through as a literal.
                if (c == '-' && last < 0 && pos + 1 < s.length() && s.charAt(pos + 1) == '[') {
                    op = 2;
                    pos++;
                    continue;
                }
                // Brace text goes through addSequence with no escape handling; a missing close
                // brace is an error.
                if (c == '{') {
                    int close = s.indexOf('}', pos);
                    if (close < 0) throw error();
                    result.addSequence(s.substring(pos + 1, close));
                    pos = close + 1;
                    last = -1;
                    continue;
                }
                // Any other character, escaped or not, is one member and may start a range.
                last = readChar();
                result.add(last);
            }
            if (negate) result.complement();
            return result;
        }

        /**
         * Escapes: backslash-u takes four hex digits, backslash-U eight, and backslash-x with
         * braces any number; t, n and r give control chars, and any other escaped char, such as ],
         * stands for itself.
         */
        int readChar() {
            char c = s.charAt(pos);
            if (c == '\\') {
                pos++;
                char e = s.charAt(pos++);
                if (e == 'u') {
                    // Bad hex digits throw NumberFormatException, which is a kind of
                    // IllegalArgumentException, and too little text throws
                    // StringIndexOutOfBoundsException.
                    int v = Integer.parseInt(s.substring(pos, pos + 4), 16);
                    pos += 4;
                    return v;
                }
                if (e == 'U') {
                    int v = Integer.parseInt(s.substring(pos, pos + 8), 16);
                    pos += 8;
                    return v;
                }
                if (e == 'x' && at("{")) {
                    int close = s.indexOf('}', pos);
                    int v = Integer.parseInt(s.substring(pos + 1, close), 16);
                    pos = close + 1;
                    return v;
                }
                if (e == 't') return '\t';
                if (e == 'n') return '\n';
                if (e == 'r') return '\r';
                return e;
            }
            int cp = s.codePointAt(pos);
            pos += Character.charCount(cp);
            return cp;
        }

        CharClass parseProperty() {
            String body;
            boolean negate;
            // Form [:body:], where a leading caret in the body negates.
            if (at("[:")) {
                int close = s.indexOf(":]", pos + 2);
                if (close < 0) throw error();
                body = s.substring(pos + 2, close);
                pos = close + 2;
                negate = body.startsWith("^");
                if (negate) body = body.substring(1);
            } else {
                // Form \p{body} or \P{body}; capital P negates, and the brace must follow
                // directly.
                negate = s.charAt(pos + 1) == 'P';
                int close = s.indexOf('}', pos);
                if (close < 0 || s.charAt(pos + 2) != '{') throw error();
                body = s.substring(pos + 3, close);
                pos = close + 1;
            }
            // The body is trimmed, so [: L :] reads as L; [:^L:] gives every code point that is
            // not a letter.
            CharClass result = property(body.trim());
            if (negate) result.complement();
            return result;
        }

        /**
         * Resolution order: script or general category with a value, then the fixed names below,
         * then the name as a category, then as a script.
         */
        CharClass property(String body) {
            String name = body;
            String value = null;
            int eq = body.indexOf('=');
            if (eq >= 0) {
                name = body.substring(0, eq).trim();
                value = body.substring(eq + 1).trim();
            }
            // Property names ignore case, underscores and spaces, so General_Category and GC both
            // match; values are used as written.
            String key = name.toLowerCase(java.util.Locale.ROOT).replace("_", "").replace(" ", "");
            if (value != null && (key.equals("script") || key.equals("sc"))) {
                // forName takes full script names or aliases such as Latn, in any case.
                Character.UnicodeScript script = Character.UnicodeScript.forName(value);
                return collect(cp -> Character.UnicodeScript.of(cp) == script);
            }
            if (value != null && (key.equals("generalcategory") || key.equals("gc"))) {
                return category(value);
            }
            switch (key) {
                case "digit":
                    return category("Nd");
                case "alpha":
                case "alphabetic":
                    return collect(Character::isAlphabetic);
                case "space":
                case "whitespace":
                    return collect(Character::isWhitespace);
                case "upper":
                case "uppercase":
                    return collect(Character::isUpperCase);
                case "lower":
                case "lowercase":
                    return collect(Character::isLowerCase);
                case "ideographic":
                    return collect(Character::isIdeographic);
                case "any":
                    return new CharClass(0, HIGH - 1);
                default:
                    break;
            }
            // A bare category name such as Lu or L; null means it is none, so it is tried as a
            // script next.
            CharClass c = category(name);
            if (c != null) return c;
            try {
                Character.UnicodeScript script = Character.UnicodeScript.forName(name);
                return collect(cp -> Character.UnicodeScript.of(cp) == script);
            } catch (IllegalArgumentException e) {
                throw error();
            }
        }

        /** The set of a general category, by its one- or two-letter name, or null. */
        CharClass category(String name) {
            int[] types = categoryTypes(name);
            if (types == null) return null;
            return collect(cp -> {
                int t = Character.getType(cp);
                for (int x : types) if (x == t) return true;
                return false;
            });
        }

        static int[] categoryTypes(String n) {
            // One-letter names cover their whole group and two-letter names a single type;
            // matching is exact, so lu gives null.
            switch (n) {
                case "L": return new int[]{Character.UPPERCASE_LETTER, Character.LOWERCASE_LETTER, Character.TITLECASE_LETTER, Character.MODIFIER_LETTER, Character.OTHER_LETTER};
                case "Lu": return new int[]{Character.UPPERCASE_LETTER};
                case "Ll": return new int[]{Character.LOWERCASE_LETTER};
                case "Lt": return new int[]{Character.TITLECASE_LETTER};
                case "Lm": return new int[]{Character.MODIFIER_LETTER};
                case "Lo": return new int[]{Character.OTHER_LETTER};
                case "M": return new int[]{Character.NON_SPACING_MARK, Character.ENCLOSING_MARK, Character.COMBINING_SPACING_MARK};
                case "Mn": return new int[]{Character.NON_SPACING_MARK};
                case "Me": return new int[]{Character.ENCLOSING_MARK};
                case "Mc": return new int[]{Character.COMBINING_SPACING_MARK};
                case "N": return new int[]{Character.DECIMAL_DIGIT_NUMBER, Character.LETTER_NUMBER, Character.OTHER_NUMBER};
                case "Nd": return new int[]{Character.DECIMAL_DIGIT_NUMBER};
                case "Nl": return new int[]{Character.LETTER_NUMBER};
                case "No": return new int[]{Character.OTHER_NUMBER};
                case "Z": return new int[]{Character.SPACE_SEPARATOR, Character.LINE_SEPARATOR, Character.PARAGRAPH_SEPARATOR};
                case "Zs": return new int[]{Character.SPACE_SEPARATOR};
                case "Zl": return new int[]{Character.LINE_SEPARATOR};
                case "Zp": return new int[]{Character.PARAGRAPH_SEPARATOR};
                case "C": return new int[]{Character.CONTROL, Character.FORMAT, Character.PRIVATE_USE, Character.SURROGATE, Character.UNASSIGNED};
                case "Cc": return new int[]{Character.CONTROL};
                case "Cf": return new int[]{Character.FORMAT};
                case "Co": return new int[]{Character.PRIVATE_USE};
                case "Cs": return new int[]{Character.SURROGATE};
                case "Cn": return new int[]{Character.UNASSIGNED};
                case "P": return new int[]{Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.START_PUNCTUATION, Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION, Character.OTHER_PUNCTUATION};
                case "Pc": return new int[]{Character.CONNECTOR_PUNCTUATION};
                case "Pd": return new int[]{Character.DASH_PUNCTUATION};
                case "Ps": return new int[]{Character.START_PUNCTUATION};
                case "Pe": return new int[]{Character.END_PUNCTUATION};
                case "Pi": return new int[]{Character.INITIAL_QUOTE_PUNCTUATION};
                case "Pf": return new int[]{Character.FINAL_QUOTE_PUNCTUATION};
                case "Po": return new int[]{Character.OTHER_PUNCTUATION};
                case "S": return new int[]{Character.MATH_SYMBOL, Character.CURRENCY_SYMBOL, Character.MODIFIER_SYMBOL, Character.OTHER_SYMBOL};
                case "Sm": return new int[]{Character.MATH_SYMBOL};
                case "Sc": return new int[]{Character.CURRENCY_SYMBOL};
                case "Sk": return new int[]{Character.MODIFIER_SYMBOL};
                case "So": return new int[]{Character.OTHER_SYMBOL};
                default: return null;
            }
        }

        /**
         * Tests all 1,114,112 code points and adds each maximal run of matches as one range: a
         * test true only for a to z yields [97, 123, HIGH].
         */
        static CharClass collect(java.util.function.IntPredicate p) {
            CharClass c = new CharClass();
            int runStart = -1;
            for (int cp = 0; cp < HIGH; cp++) {
                if (p.test(cp)) {
                    if (runStart < 0) runStart = cp;
                } else if (runStart >= 0) {
                    c.addInclusive(runStart, cp - 1);
                    runStart = -1;
                }
            }
            // A run still open at the top is closed at HIGH - 1.
            if (runStart >= 0) c.addInclusive(runStart, HIGH - 1);
            return c;
        }
    }
}
