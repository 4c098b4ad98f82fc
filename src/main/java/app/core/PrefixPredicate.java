/*
 * A predicate that tests a candidate against a fixed string by the rule that mode selects, mostly
 * a prefix test. Each mode casts the candidate to the type it expects (String, GameItem, Short,
 * Unit3 or AssetKey), so a candidate of another type throws ClassCastException. The
 * case-insensitive modes lower-case both sides with the default locale.
 */
package app.core;

import java.util.function.Predicate;

public final class PrefixPredicate implements Predicate {
    public final String prefix;
    public final int mode;

    public PrefixPredicate(String prefix, int mode) {
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override
    public final boolean test(Object object) {
        switch (mode) {
            case 0: {
                // Modes 0, 1, 2 and 13, and any mode outside 0 to 17, are case-sensitive: prefix
                // "Ab" matches "Abc" but not "abc".
                return ((String) object).startsWith(prefix);
            }
            case 1: {
                return ((String) object).startsWith(prefix);
            }
            case 2: {
                return ((String) object).startsWith(prefix);
            }
            case 3: {
                // Modes 3, 4, 8, 10, 12 and 17 compare lower-cased, so "Ab" matches "abc".
                String lowerCase = ((String) object).toLowerCase();
                return lowerCase.startsWith(prefix.toLowerCase());
            }
            case 4: {
                String lowerCase = ((String) object).toLowerCase();
                return lowerCase.startsWith(prefix.toLowerCase());
            }
            case 5: {
                // Modes 5 and 6 test a localized name looked up by id; for mode 6 the id is the
                // Short plus 210000.
                String lowerCase = Strings2.get(((GameItem) object).nameId);
                return lowerCase.toLowerCase().startsWith(this.prefix.toLowerCase());
            }
            case 6: {
                String lowerCase = Strings2.get(((Short) object).shortValue() + 210000);
                return lowerCase.toLowerCase().startsWith(this.prefix.toLowerCase());
            }
            case 7: {
                // Modes 7 and 11 test the unit's getName(false).
                String lowerCase = ((Unit3) object).getName(false);
                return lowerCase.toLowerCase().startsWith(prefix.toLowerCase());
            }
            case 8: {
                String lowerCase = ((String) object).toLowerCase();
                return lowerCase.startsWith(prefix.toLowerCase());
            }
            case 9: {
                // Mode 9 needs the whole string to match ignoring case; modes 14 and 15 need an
                // exact match.
                return ((String) object).equalsIgnoreCase(this.prefix);
            }
            case 10: {
                String lowerCase = ((String) object).toLowerCase();
                return lowerCase.startsWith(prefix.toLowerCase());
            }
            case 11: {
                String lowerCase = ((Unit3) object).getName(false);
                return lowerCase.toLowerCase().startsWith(prefix.toLowerCase());
            }
            case 12: {
                String lowerCase = ((String) object).toLowerCase();
                return lowerCase.startsWith(prefix.toLowerCase());
            }
            case 13: {
                return ((String) object).startsWith(this.prefix);
            }
            case 14: {
                return ((String) object).equals(this.prefix);
            }
            case 15: {
                return ((String) object).equals(this.prefix);
            }
            case 16: {
                // Mode 16 inverts its test and accepts asset keys whose path does not end with
                // prefix.
                return !((AssetKey) object).getPath().endsWith(this.prefix);
            }
            case 17: {
                String lowerCase = ((String) object).toLowerCase();
                return lowerCase.startsWith(prefix.toLowerCase());
            }
        }
        return ((String) object).startsWith(this.prefix);
    }
}
