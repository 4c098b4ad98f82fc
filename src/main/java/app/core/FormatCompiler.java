/*
 * compile scans a pattern once and clears and reuses the caller's StringBuilder, and substitute
 * reads back exactly the layout compile writes. Literal characters go into an open segment whose
 * length header is patched in when the segment closes. Each argument appends one char. Syntax
 * errors, and argument counts outside min to max, throw IllegalArgumentException.
 */
package app.core;

/**
 * Compiles a simple pattern with numbered arguments ("{0} and {1}") into a compact string: the
 * argument count first, then argument numbers (below 0x100) and literal text segments, each led
 * by 0x100 plus its length. Apostrophes quote braces as in message patterns.
 */
public final class FormatCompiler {

    public static final int ARG_NUM_LIMIT = 0x100;
    public static final char SEGMENT_LENGTH_PLACEHOLDER = (char) 0xffff;
    /**
     * This is 0xffff minus 0x100, so a length header of 0x100 plus a length always fits in one
     * char.
     */
    public static final int MAX_SEGMENT_LENGTH = 0xffff - ARG_NUM_LIMIT;

    private FormatCompiler() {
    }

    /**
     * The checked count is the highest argument number plus one, not the number of placeholders:
     * "{2}" alone counts 3.
     */
    public static String compile(int min, int max, CharSequence pattern, StringBuilder sb) {
        int patternLength = pattern.length();
        sb.setLength(0);
        sb.ensureCapacity(patternLength);
        // Index 0 is reserved for the argument count, which is written last.
        sb.setLength(1);
        int textLength = 0;
        int maxArg = -1;
        boolean inQuote = false;
        for (int i = 0; i < patternLength; ) {
            char c = pattern.charAt(i++);
            if (c == '\'') {
                // A doubled apostrophe gives one apostrophe, even inside quotes. An apostrophe
                // before a brace opens quoting and keeps the brace as text, so "'{'" yields "{".
                if (i < patternLength && (c = pattern.charAt(i)) == '\'') {
                    ++i;
                } else if (inQuote) {
                    inQuote = false;
                    continue;
                } else if (c == '{' || c == '}') {
                    ++i;
                    inQuote = true;
                } else {
                    c = '\'';
                }
            } else if (!inQuote && c == '{') {
                // Starting an argument closes the open text segment by patching its placeholder.
                if (textLength > 0) {
                    sb.setCharAt(sb.length() - textLength - 1, (char) (ARG_NUM_LIMIT + textLength));
                    textLength = 0;
                }
                int argNumber;
                // "{n}" with a single digit takes this fast path. Otherwise the first digit must
                // be 1 to 9, so "{01}" throws. In "{256}" the loop breaks at 256 while c is still
                // '6', which then throws.
                if (i + 1 < patternLength && 0 <= (argNumber = pattern.charAt(i) - '0') && argNumber <= 9
                        && pattern.charAt(i + 1) == '}') {
                    i += 2;
                } else {
                    int argStart = i - 1;
                    argNumber = -1;
                    if (i < patternLength && '1' <= (c = pattern.charAt(i++)) && c <= '9') {
                        argNumber = c - '0';
                        while (i < patternLength && '0' <= (c = pattern.charAt(i++)) && c <= '9') {
                            argNumber = argNumber * 10 + (c - '0');
                            if (argNumber >= ARG_NUM_LIMIT) break;
                        }
                    }
                    if (argNumber < 0 || c != '}') {
                        throw new IllegalArgumentException("Argument syntax error in pattern \"" + pattern
                                + "\" at index " + argStart + ": " + pattern.subSequence(argStart, i));
                    }
                }
                if (argNumber > maxArg) maxArg = argNumber;
                sb.append((char) argNumber);
                continue;
            }
            if (textLength == 0) {
                sb.append(SEGMENT_LENGTH_PLACEHOLDER);
            }
            sb.append(c);
            // A full segment needs no patch, because its placeholder 0xffff already equals 0x100
            // plus MAX_SEGMENT_LENGTH. The next character opens a new segment.
            if (++textLength == MAX_SEGMENT_LENGTH) {
                textLength = 0;
            }
        }
        if (textLength > 0) {
            sb.setCharAt(sb.length() - textLength - 1, (char) (ARG_NUM_LIMIT + textLength));
        }
        // For "{0} and {1}", maxArg is 1, giving count 2 and the string [2][0][0x105]" and "[1].
        int argCount = maxArg + 1;
        if (argCount < min) {
            throw new IllegalArgumentException("Fewer than minimum " + min + " arguments in pattern \"" + pattern + "\"");
        }
        if (argCount > max) {
            throw new IllegalArgumentException("More than maximum " + max + " arguments in pattern \"" + pattern + "\"");
        }
        sb.setCharAt(0, (char) argCount);
        return sb.toString();
    }

    /** Fills a compiled pattern's arguments with the values, in argument order. */
    public static String substitute(String compiled, CharSequence... values) {
        StringBuilder sb = new StringBuilder();
        // Starts at 1 to skip the argument count.
        for (int i = 1; i < compiled.length(); ) {
            int n = compiled.charAt(i++);
            if (n < ARG_NUM_LIMIT) {
                // An argument with no value, or a null value, is left empty.
                if (n < values.length && values[n] != null) sb.append(values[n]);
            } else {
                int length = n - ARG_NUM_LIMIT;
                sb.append(compiled, i, i + length);
                i += length;
            }
        }
        return sb.toString();
    }
}
