package app.core;

import java.util.Map;

public final class PluralRanges {

    /**
     * The shared empty instance.
     */
    public static final PluralRanges EMPTY = new PluralRanges();

    public int count = 0;


    public StandardPlural[] rules;

    public static volatile Map cache;


    /**
     * Loads the plural ranges stored under the given rule set name.
     * Returns the shared empty instance when the name is null.
     */
    public static PluralRanges forLocale(String locale) {
        // A null locale returns the shared EMPTY instance. Its public count and rules must not be
        // modified.
        final PluralRanges result = new PluralRanges();
        if (locale == null) {
            return EMPTY;
        } else {
            StringBuilder sb = new StringBuilder();
            DataResourceBundle pluralb = (DataResourceBundle)
                    ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "pluralRanges");
            sb.setLength(0);
            // The key is "rules/" followed by the locale. Items found there are read into result
            // through AliasRuleReader.
            pluralb.readAllItems(sb.append("rules/").append(locale).toString(), new AliasRuleReader(1, result));
        }
        return result;
    }
}
