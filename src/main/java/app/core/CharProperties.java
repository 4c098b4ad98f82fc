package app.core;

import java.util.Locale;

/**
 * Case properties and case mappings of code points, from the platform's character data: whether a
 * code point is lower, upper or title case or case-ignorable, and its full lower, upper and title
 * case mappings.
 */
public final class CharProperties {

    public static final CharProperties INSTANCE = new CharProperties();
    public static final CharProperties instance = INSTANCE;
    /** A builder callers share for mappings; they clear it first. */
    public static final StringBuilder scratch = new StringBuilder();

    /** The properties table: this object. */
    public final CharProperties table = this;
    /** Extra flags of code points with exceptions; none are kept. */
    public final String extendedFlags = "";

    private CharProperties() {
    }

    /** 0 none, 1 lower, 2 upper, 3 title, with 0x10 set for case-ignorable code points. */
    public int getProperties(int c) {
        int p;
        if (Character.isLowerCase(c)) p = 1;
        else if (Character.isTitleCase(c)) p = 3;
        else if (Character.isUpperCase(c)) p = 2;
        else p = 0;
        switch (Character.getType(c)) {
            case Character.NON_SPACING_MARK:
            case Character.ENCLOSING_MARK:
            case Character.FORMAT:
            case Character.MODIFIER_LETTER:
            case Character.MODIFIER_SYMBOL:
                p |= 0x10;
                break;
            default:
                if (c == '\'' || c == '.' || c == ':' || c == 0xB7 || c == 0x2019) p |= 0x10;
        }
        return p;
    }

    /** The dot type of a code point; soft-dotted ones are not told apart here. */
    public int getType(int c) {
        return 0;
    }

    public static boolean hasExtendedFlags(int props) {
        return false;
    }

    private static int map(int c, String mapped, StringBuilder out) {
        String original = new String(Character.toChars(c));
        if (mapped.equals(original)) return ~c;
        if (mapped.codePointCount(0, mapped.length()) == 1) return mapped.codePointAt(0);
        if (out != null) out.append(mapped);
        return mapped.length();
    }

    /** The full lower-case mapping: a code point, the length of a string appended, or ~c if none. */
    public int appendMapping(int c, Object context, StringBuilder out, int localeKind) {
        return map(c, new String(Character.toChars(c)).toLowerCase(Locale.ROOT), out);
    }

    /** The full upper-case (or title-case) mapping, as appendMapping returns it. */
    public int appendCaseMapping(int c, Object context, StringBuilder out, int localeKind, boolean upperNotTitle) {
        if (upperNotTitle) {
            return map(c, new String(Character.toChars(c)).toUpperCase(Locale.ROOT), out);
        }
        int t = Character.toTitleCase(c);
        return t == c ? ~c : t;
    }

    /** Adds where the case properties change. */
    public void addTo(CharClass set) {
        int previous = -1;
        for (int c = 0; c <= 0x10ffff; c++) {
            int p = getProperties(c);
            if (p != previous) {
                set.add(c);
                previous = p;
            }
        }
    }
}
