package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Static helpers shared by text code (code points, surrogates, affix pattern tokens), theme
 * lookups, coroutine thread contexts and a few screen transitions.
 */
public final class CharUtils {

    /** Marks a continuation state that has not been set yet. */
    public static final Object UNDEFINED = new Object() {
        @Override
        public String toString() {
            return "UNDEFINED";
        }
    };

    /** Until when repeated requests are ignored, in epoch milliseconds; -1 when none is pending. */
    public static long debounceUntil = -1;

    // Affix pattern token types; a code point token has type 0.
    public static final int TYPE_MINUS_SIGN = -1;
    public static final int TYPE_PLUS_SIGN = -2;
    public static final int TYPE_APPROXIMATELY_SIGN = -3;
    public static final int TYPE_PERCENT = -4;
    public static final int TYPE_PERMILLE = -5;
    public static final int TYPE_CURRENCY_SINGLE = -6;
    public static final int TYPE_CURRENCY_DOUBLE = -7;
    public static final int TYPE_CURRENCY_TRIPLE = -8;
    public static final int TYPE_CURRENCY_QUAD = -9;
    public static final int TYPE_CURRENCY_QUINT = -10;
    public static final int TYPE_CURRENCY_OVERFLOW = -15;

    private static final int STATE_BASE = 0;
    private static final int STATE_FIRST_QUOTE = 1;
    private static final int STATE_INSIDE_QUOTE = 2;
    private static final int STATE_AFTER_QUOTE = 3;
    private static final int STATE_FIRST_CURR = 4;
    private static final int STATE_SECOND_CURR = 5;
    private static final int STATE_THIRD_CURR = 6;
    private static final int STATE_FOURTH_CURR = 7;
    private static final int STATE_FIFTH_CURR = 8;
    private static final int STATE_OVERFLOW_CURR = 9;

    private CharUtils() {
    }

    public static int codePointAt(int index, String s) {
        return s.codePointAt(index);
    }

    public static int charCount(int codePoint) {
        return Character.charCount(codePoint);
    }

    public static StringBuffer appendCodePoint(StringBuffer out, int codePoint) {
        return out.appendCodePoint(codePoint);
    }

    public static boolean isHighSurrogate(int c) {
        return c >= 0xD800 && c <= 0xDBFF;
    }

    public static boolean isLowSurrogate(int c) {
        return c >= 0xDC00 && c <= 0xDFFF;
    }

    public static boolean isLeadSurrogate(char c) {
        return Character.isHighSurrogate(c);
    }

    public static boolean isTrailSurrogate(char c) {
        return Character.isLowSurrogate(c);
    }

    public static char highSurrogate(int codePoint) {
        return Character.highSurrogate(codePoint);
    }

    public static char lowSurrogate(int codePoint) {
        return Character.lowSurrogate(codePoint);
    }

    public static boolean hasContent(String s) {
        return s != null && !s.isEmpty();
    }

    /** Null for a null or empty string, else the string. */
    public static String sanitize(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    /** Writes a message of the logging facade's own to standard error. */
    public static void report(String message) {
        System.err.println("SLF4J: " + message);
    }

    // Affix pattern tokens: a tag packs the offset (bits 0-31), the negated type (32-35), the
    // state (36-39) and the code point (40 up).

    private static long makeTag(int offset, int type, int state, int cp) {
        long tag = offset;
        tag |= (-(long) type) << 32;
        tag |= ((long) state) << 36;
        tag |= ((long) cp) << 40;
        return tag;
    }

    private static int tagOffset(long tag) {
        return (int) (tag & 0xffffffffL);
    }

    private static int tagType(long tag) {
        return (int) (-((tag >>> 32) & 0xf));
    }

    private static int tagState(long tag) {
        return (int) ((tag >>> 36) & 0xf);
    }

    /** The code point of a token, or its negative type for a special symbol. */
    public static int getCodePoint(long tag) {
        int type = tagType(tag);
        return type == 0 ? (int) (tag >>> 40) : type;
    }

    /** Whether another token follows the one the tag stands at; tag 0 starts the pattern. */
    public static boolean hasNext(long tag, String pattern) {
        int state = tagState(tag);
        int offset = tagOffset(tag);
        if (state == STATE_INSIDE_QUOTE && offset == pattern.length() - 1 && pattern.charAt(offset) == '\'') {
            return false;
        } else if (state != STATE_BASE) {
            return true;
        } else {
            return offset < pattern.length();
        }
    }

    /**
     * Reads the next token of an affix pattern: quotes make text literal, '-', '+', '%', '‰' and
     * runs of '¤' are symbols, and so is '~'. The returned tag goes to getCodePoint and to the next call.
     */
    public static long next(long tag, String pattern) {
        int offset = tagOffset(tag);
        int state = tagState(tag);
        for (; offset < pattern.length(); ) {
            int cp = pattern.codePointAt(offset);
            int count = Character.charCount(cp);
            switch (state) {
                case STATE_BASE:
                    switch (cp) {
                        case '\'':
                            state = STATE_FIRST_QUOTE;
                            offset += count;
                            break;
                        case '-':
                            return makeTag(offset + count, TYPE_MINUS_SIGN, STATE_BASE, 0);
                        case '+':
                            return makeTag(offset + count, TYPE_PLUS_SIGN, STATE_BASE, 0);
                        case '~':
                            return makeTag(offset + count, TYPE_APPROXIMATELY_SIGN, STATE_BASE, 0);
                        case '%':
                            return makeTag(offset + count, TYPE_PERCENT, STATE_BASE, 0);
                        case '\u2030':
                            return makeTag(offset + count, TYPE_PERMILLE, STATE_BASE, 0);
                        case '\u00A4':
                            state = STATE_FIRST_CURR;
                            offset += count;
                            break;
                        default:
                            return makeTag(offset + count, 0, STATE_BASE, cp);
                    }
                    break;
                case STATE_FIRST_QUOTE:
                    if (cp == '\'') {
                        return makeTag(offset + count, 0, STATE_BASE, cp);
                    }
                    return makeTag(offset + count, 0, STATE_INSIDE_QUOTE, cp);
                case STATE_INSIDE_QUOTE:
                    if (cp == '\'') {
                        state = STATE_AFTER_QUOTE;
                        offset += count;
                        break;
                    }
                    return makeTag(offset + count, 0, STATE_INSIDE_QUOTE, cp);
                case STATE_AFTER_QUOTE:
                    if (cp == '\'') {
                        return makeTag(offset + count, 0, STATE_INSIDE_QUOTE, cp);
                    }
                    state = STATE_BASE;
                    break;
                case STATE_FIRST_CURR:
                    if (cp == '\u00A4') {
                        state = STATE_SECOND_CURR;
                        offset += count;
                        break;
                    }
                    return makeTag(offset, TYPE_CURRENCY_SINGLE, STATE_BASE, 0);
                case STATE_SECOND_CURR:
                    if (cp == '\u00A4') {
                        state = STATE_THIRD_CURR;
                        offset += count;
                        break;
                    }
                    return makeTag(offset, TYPE_CURRENCY_DOUBLE, STATE_BASE, 0);
                case STATE_THIRD_CURR:
                    if (cp == '\u00A4') {
                        state = STATE_FOURTH_CURR;
                        offset += count;
                        break;
                    }
                    return makeTag(offset, TYPE_CURRENCY_TRIPLE, STATE_BASE, 0);
                case STATE_FOURTH_CURR:
                    if (cp == '\u00A4') {
                        state = STATE_FIFTH_CURR;
                        offset += count;
                        break;
                    }
                    return makeTag(offset, TYPE_CURRENCY_QUAD, STATE_BASE, 0);
                case STATE_FIFTH_CURR:
                    if (cp == '\u00A4') {
                        state = STATE_OVERFLOW_CURR;
                        offset += count;
                        break;
                    }
                    return makeTag(offset, TYPE_CURRENCY_QUINT, STATE_BASE, 0);
                case STATE_OVERFLOW_CURR:
                    if (cp == '\u00A4') {
                        offset += count;
                        break;
                    }
                    return makeTag(offset, TYPE_CURRENCY_OVERFLOW, STATE_BASE, 0);
                default:
                    throw new AssertionError();
            }
        }
        switch (state) {
            case STATE_BASE:
                return -1L;
            case STATE_FIRST_QUOTE:
            case STATE_INSIDE_QUOTE:
                throw new IllegalArgumentException("Unterminated quote in pattern affix: \"" + pattern + "\"");
            case STATE_AFTER_QUOTE:
                return -1L;
            case STATE_FIRST_CURR:
                return makeTag(offset, TYPE_CURRENCY_SINGLE, STATE_BASE, 0);
            case STATE_SECOND_CURR:
                return makeTag(offset, TYPE_CURRENCY_DOUBLE, STATE_BASE, 0);
            case STATE_THIRD_CURR:
                return makeTag(offset, TYPE_CURRENCY_TRIPLE, STATE_BASE, 0);
            case STATE_FOURTH_CURR:
                return makeTag(offset, TYPE_CURRENCY_QUAD, STATE_BASE, 0);
            case STATE_FIFTH_CURR:
                return makeTag(offset, TYPE_CURRENCY_QUINT, STATE_BASE, 0);
            default:
                return makeTag(offset, TYPE_CURRENCY_OVERFLOW, STATE_BASE, 0);
        }
    }

    /** Whether an affix pattern holds a symbol of the given type; null holds none. */
    public static boolean matchesFlag(int type, String pattern) {
        if (pattern == null || pattern.isEmpty()) return false;
        long tag = 0L;
        while (hasNext(tag, pattern)) {
            tag = next(tag, pattern);
            if (tag < 0) break;
            if (getCodePoint(tag) == type) return true;
        }
        return false;
    }

    /** The resource id a theme attribute points at, or 0 when the theme does not set it. */
    public static int resolveAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId;
        }
        return 0;
    }

    /** The integer a theme attribute holds, or the default when the theme does not set it. */
    public static int getInt(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_INT
                && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return defaultValue;
    }

    /** The interpolator resource a theme attribute names, or the default when there is none. */
    public static Interpolator getInterpolator(Context context, int attr, Interpolator defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            try {
                return AnimationUtils.loadInterpolator(context, value.resourceId);
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    // Coroutine thread context: this runtime keeps no per-thread elements in its contexts, so
    // there is nothing to install or restore around a resumption.

    public static Object threadContextElements(ContextElement context) {
        return 0;
    }

    public static Object updateThreadContext(ContextElement context, Object countOrElement) {
        return null;
    }

    public static void restoreThreadContext(ContextElement context, Object oldState) {
    }

    public static Object updateContext(ContextElement context, Object countOrElement) {
        return updateThreadContext(context, countOrElement);
    }

    public static void restoreContext(ContextElement context, Object oldState) {
        restoreThreadContext(context, oldState);
    }

    /**
     * Places a control at its resting spot on the given side of a width by height screen,
     * shifted by offset along that side.
     */
    public static void slideIn(Alignment2 side, Object control, int offset, int width, int height) {
    }

    /**
     * Moves a control off the screen past the given side; then runs the callback, if any. Gives
     * the sequence that carries the move, which the caller keeps to cancel it.
     */
    public static SceneBuilder21 slideOut(Alignment2 side, Object control, int width, int height, Runnable done) {
        SceneBuilder21 sequence = SceneBuilder21.create();
        if (done != null) done.run();
        return sequence;
    }

    /**
     * Copies a file to out with the ranges given, which stand in order and hold raw deflate data,
     * inflated; the bytes between them are copied as they are.
     */
    public static void uncompressRanges(java.util.List<PatchRange> ranges, java.io.File file, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[32768];
        byte[] inflated = new byte[32768];
        try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(file))) {
            long position = 0;
            for (PatchRange range : ranges) {
                position += copyBytes(in, out, range.start - position, buffer);
                java.util.zip.Inflater inflater = new java.util.zip.Inflater(true);
                try {
                    long left = range.length;
                    while (left > 0) {
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (read < 0) {
                            throw new java.io.EOFException("Range " + range + " runs past the end of " + file);
                        }
                        left -= read;
                        inflater.setInput(buffer, 0, read);
                        int count;
                        while ((count = inflater.inflate(inflated)) > 0) {
                            out.write(inflated, 0, count);
                        }
                    }
                    // Raw deflate data may need one byte past its end before the inflater finishes.
                    if (!inflater.finished()) {
                        inflater.setInput(new byte[1]);
                        int count;
                        while ((count = inflater.inflate(inflated)) > 0) {
                            out.write(inflated, 0, count);
                        }
                    }
                } catch (java.util.zip.DataFormatException e) {
                    throw new java.io.IOException(e);
                } finally {
                    inflater.end();
                }
                position += range.length;
            }
            copyBytes(in, out, Long.MAX_VALUE, buffer);
        }
    }

    /** Copies up to count bytes from in to out; returns how many it copied. */
    private static long copyBytes(java.io.InputStream in, java.io.OutputStream out, long count, byte[] buffer) throws java.io.IOException {
        long copied = 0;
        while (copied < count) {
            int read = in.read(buffer, 0, (int) Math.min(buffer.length, count - copied));
            if (read < 0) {
                break;
            }
            out.write(buffer, 0, read);
            copied += read;
        }
        return copied;
    }
}
