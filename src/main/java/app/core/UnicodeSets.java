package app.core;

/**
 * The shared character sets of number parsing, one per IgnorablesSets name. The sign and
 * separator sets start from the plain characters and take the root data's "parse" lenient sets
 * when that data loads; the combined sets are built from them. All sets are frozen.
 */
public final class UnicodeSets {

    public static final CharClass[] sets = new CharClass[IgnorablesSets.values().length];

    static {
        put(IgnorablesSets.EMPTY, new CharClass());
        // Space separators, tab and the bidi controls.
        put(IgnorablesSets.DEFAULT_IGNORABLES, new CharClass("[[:Zs:][\\u0009][\\u061C\\u200E\\u200F\\u202A-\\u202E\\u2066-\\u2069]]"));
        put(IgnorablesSets.STRICT_IGNORABLES, new CharClass("[\\u061C\\u200E\\u200F\\u202A-\\u202E\\u2066-\\u2069]"));
        put(IgnorablesSets.OTHER_GROUPING_SEPARATORS,
                new CharClass("['\\u066C\\u2018\\u2019\\uFF07\\u0020\\u00A0\\u2000-\\u200A\\u202F\\u205F\\u3000]"));
        put(IgnorablesSets.INFINITY_SIGN, new CharClass("[\\u221E]"));
        put(IgnorablesSets.DIGITS, new CharClass("[:digit:]"));
        String[][] plain = {
            {"COMMA", "[,]"}, {"PERIOD", "[.]"}, {"STRICT_COMMA", "[,]"}, {"STRICT_PERIOD", "[.]"},
            {"APOSTROPHE_SIGN", "['\\u2019]"}, {"MINUS_SIGN", "[\\-\\u2212]"}, {"PLUS_SIGN", "[+]"}, {"APPROXIMATELY_SIGN", "[~\\u223C\\u2248\\u2243]"},
            {"PERCENT_SIGN", "[%]"}, {"PERMILLE_SIGN", "[\\u2030]"}, {"DOLLAR_SIGN", "[$]"},
            {"POUND_SIGN", "[\\u00A3]"}, {"RUPEE_SIGN", "[\\u20B9]"}, {"YEN_SIGN", "[\\u00A5]"},
            {"WON_SIGN", "[\\u20A9]"}};
        for (String[] p : plain) {
            sets[IgnorablesSets.valueOf(p[0]).ordinal()] = new CharClass(p[1]);
        }
        try {
            DataResourceBundle root = (DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "root");
            root.readAll("parse", new LenientNumberParser());
        } catch (RuntimeException e) {
            // Without the data the plain characters above stand.
        }
        for (CharClass c : sets) {
            if (c != null) c.freeze();
        }
        put(IgnorablesSets.ALL_SEPARATORS, union(IgnorablesSets.COMMA, IgnorablesSets.PERIOD, IgnorablesSets.OTHER_GROUPING_SEPARATORS));
        put(IgnorablesSets.STRICT_ALL_SEPARATORS, union(IgnorablesSets.STRICT_COMMA, IgnorablesSets.STRICT_PERIOD, IgnorablesSets.OTHER_GROUPING_SEPARATORS));
        put(IgnorablesSets.DIGITS_OR_ALL_SEPARATORS, union(IgnorablesSets.DIGITS, IgnorablesSets.ALL_SEPARATORS));
        put(IgnorablesSets.DIGITS_OR_STRICT_ALL_SEPARATORS, union(IgnorablesSets.DIGITS, IgnorablesSets.STRICT_ALL_SEPARATORS));
    }

    private static void put(IgnorablesSets key, CharClass set) {
        sets[key.ordinal()] = set.freeze();
    }

    private static CharClass union(IgnorablesSets... keys) {
        CharClass c = new CharClass();
        for (IgnorablesSets k : keys) c.addAll(sets[k.ordinal()]);
        return c;
    }

    /** The frozen set for a name. */
    public static CharClass get(IgnorablesSets key) {
        return sets[key.ordinal()];
    }

    public static CharClass of(IgnorablesSets key) {
        return get(key);
    }

    public static CharClass fromIgnorables(IgnorablesSets key) {
        return get(key);
    }

    /** Adds the characters of a set pattern from the data to a named set while data loads. */
    public static void add(IgnorablesSets key, String pattern) {
        CharClass current = sets[key.ordinal()];
        CharClass next = current == null ? new CharClass() : new CharClass(current);
        next.addAll(new CharClass(pattern));
        sets[key.ordinal()] = next;
    }
}
