/*
 * Loads plural rules from ICU data bundles and caches them. findPluralKeyword builds cardinal and
 * ordinal locale-to-rule-set maps once, then finds the rule set for a locale by trimming trailing
 * "_" segments. getPluralRanges turns that rule set into a description string, parses it into
 * PluralRules, attaches PluralRanges for the locale's language, and caches the result under
 * "keyword/rangeKey". Both caches do their loading outside the lock and keep the first stored
 * value. A null or blank keyword, missing data or a parse failure ends in PluralRules.DEFAULT.
 */
package app.core;


import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.TreeMap;

public final class PluralRulesProvider extends Clock2 {
    public static final PluralRulesProvider INSTANCE = new PluralRulesProvider();
    public Map cardinalMap;
    public Map ordinalMap;
    public final HashMap rangeCache = new HashMap<>();

    public final PluralRules getPluralRanges(Keys locale, int type) {
        String keyword = findPluralKeyword(locale, type);
        PluralRules rules = null;
        // A null or blank keyword skips all loading and returns PluralRules.DEFAULT.
        if (keyword != null && keyword.trim().length() != 0) {
            Map ranges = PluralRanges.cache;
            // The language-to-range-key map is read from the "pluralRanges" bundle when the static
            // cache is empty, and is stored there only if it is still empty.
            if (ranges == null) {
                HashMap collected = new HashMap<>();
                ValueCollector collector = new ValueCollector();
                collector.map = collected;
                ((DataResourceBundle) ResourceBundleBase.getBundle("com/ibm/icu/impl/data/icudata", "pluralRanges")).readAllItems("locales", collector);
                ranges = Collections.unmodifiableMap(collected);
            }
            if (PluralRanges.cache == null) {
                PluralRanges.cache = ranges;
            }
            String rangeKey = (String) PluralRanges.cache.get(locale.getParts().language);
            String cacheKey = DuelUtils.concatAll(keyword, "/", rangeKey);
            boolean cached;
            synchronized (this.rangeCache) {
                // containsKey is used rather than a null check on get, because a failed load is
                // cached as null and must not be retried.
                cached = this.rangeCache.containsKey(cacheKey);
                if (cached) {
                    rules = (PluralRules) this.rangeCache.get(cacheKey);
                }
            }
            if (!cached) {
                try {
                    ResourceBundleBase ruleBundle = DataResourceBundle.loadDataBundle("com/ibm/icu/impl/data/icudata", "plurals", DataResourceBundle.defaultClassLoader, 4).requireBundle("rules").requireBundle(keyword);
                    StringBuilder builder = new StringBuilder();
                    // Joins each rule as "key: value" with "; " between rules, for example "one: n
                    // = 1; few: n = 2".
                    for (int index = 0; index < ruleBundle.getCount(); index++) {
                        ResourceBundleBase rule = ruleBundle.getBundleAt(index);
                        if (index > 0) {
                            builder.append("; ");
                        }
                        builder.append(rule.getKey());
                        builder.append(": ");
                        builder.append(rule.getStringValue());
                    }
                    PluralRanges pluralRanges = PluralRanges.forLocale(rangeKey);
                    rules = PluralRules.parseDescription(builder.toString());
                    rules.ranges = pluralRanges;
                } catch (ParseException | MissingResourceException e) {
                    // missing or malformed rules fall back to the default below
                }
                synchronized (this.rangeCache) {
                    // If another thread stored a result meanwhile, its instance is reused so all
                    // callers share one PluralRules per key.
                    if (this.rangeCache.containsKey(cacheKey)) {
                        rules = (PluralRules) this.rangeCache.get(cacheKey);
                    } else {
                        this.rangeCache.put(cacheKey, rules);
                    }
                }
            }
        }
        return rules == null ? PluralRules.DEFAULT : rules;
    }

    public final String findPluralKeyword(Keys locale, int type) {
        boolean loaded;
        synchronized (this) {
            // Only the null check runs under the lock; the bundles are read outside it, and the
            // first thread to publish wins.
            loaded = cardinalMap != null;
        }
        if (!loaded) {
            Map cardinals;
            Map ordinals;
            try {
                ResourceBundleBase plurals = DataResourceBundle.loadDataBundle("com/ibm/icu/impl/data/icudata", "plurals", DataResourceBundle.defaultClassLoader, 4);
                ResourceBundleBase locales = plurals.requireBundle("locales");
                TreeMap cardinalTree = new TreeMap<>();
                cardinals = cardinalTree;
                HashMap firstLocales = new HashMap<>();
                for (int index = 0; index < locales.getCount(); index++) {
                    ResourceBundleBase entry = locales.getBundleAt(index);
                    String localeId = entry.getKey();
                    // Rule set ids are interned, so locales that share a set share one string
                    // instance.
                    String set = entry.getStringValue().intern();
                    cardinalTree.put(localeId, set);
                    if (!firstLocales.containsKey(set)) {
                        firstLocales.put(set, new Keys(localeId));
                    }
                }
                ResourceBundleBase ordinalLocales = plurals.requireBundle("locales_ordinals");
                TreeMap ordinalTree = new TreeMap<>();
                ordinals = ordinalTree;
                for (int index = 0; index < ordinalLocales.getCount(); index++) {
                    ResourceBundleBase entry = ordinalLocales.getBundleAt(index);
                    ordinalTree.put(entry.getKey(), entry.getStringValue().intern());
                }
            } catch (MissingResourceException e) {
                // With the bundles missing, both maps are empty, every lookup yields null, and
                // getPluralRanges falls back to DEFAULT.
                cardinals = Collections.emptyMap();
                ordinals = Collections.emptyMap();
                Collections.emptyMap();
            }
            synchronized (this) {
                if (cardinalMap == null) {
                    cardinalMap = cardinals;
                    ordinalMap = ordinals;
                }
            }
        }
        // type 1 selects the cardinal map; any other value selects the ordinal map.
        Map map = type == 1 ? cardinalMap : ordinalMap;
        String id = Keys.toBaseName(Keys.canonicalize(locale.localeId));
        String keyword;
        // Strip trailing "_" segments until a matching locale is found
        while (true) {
            keyword = (String) map.get(id);
            if (keyword != null) {
                return keyword;
            }
            // For example, "en_GB_x" tries "en_GB_x", then "en_GB", then "en", and ends when no
            // "_" is left.
            int lastIndex = id.lastIndexOf("_");
            if (lastIndex == -1) {
                break;
            }
            id = id.substring(0, lastIndex);
        }
        // Reached only when no prefix matched, so the result is null.
        return keyword;
    }
}
