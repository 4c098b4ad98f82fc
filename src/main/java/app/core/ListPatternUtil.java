package app.core;

import java.util.MissingResourceException;

/**
 * The long names of a unit for each plural form, from the locale's unit data ("{0} meters"):
 * one slot per plural form, then the unit's display name and its "per" pattern.
 */
public final class ListPatternUtil {

    public static final int PATTERN_COUNT = StandardPlural.COUNT + 2;
    public static final int DISPLAY_NAME = StandardPlural.COUNT;
    public static final int PER = StandardPlural.COUNT + 1;

    private ListPatternUtil() {
    }

    /** Fills the patterns of a unit at a width; what the data lacks stays null. */
    public static void fillPatterns(Keys locale, MeasureUnit unit, FormatWidth width, String grammaticalCase, String[] out) {
        String table = width == FormatWidth.NARROW ? "unitsNarrow" : width == FormatWidth.ABBREVIATED ? "unitsShort" : "units";
        try {
            DataResourceBundle bundle = (DataResourceBundle) ResourceBundleBase.getBundleForLocale(locale,
                    "com/ibm/icu/impl/data/icudata/unit");
            String[] parts = unit.getFullName().split("-", 2);
            String path = table + "/" + findType(bundle, table, unit.getFullName()) + "/" + unit.getFullName();
            DataResourceBundle item = DataResourceBundle.resolve(bundle, path);
            BundleNameFormatter reader = item.meta.formatter;
            TextTrie t = reader.findTable(item.location);
            if (t == null) return;
            CStringView key = new CStringView();
            ReaderValue value = new ReaderValue(reader, 0);
            for (int i = 0; t.copyValue(i, key, value); i++) {
                String k = key.toString();
                String s = reader.lookupName(value.result);
                if (s == null) continue;
                StandardPlural form = StandardPlural.fromString(k);
                if (form != null) {
                    if (out[form.ordinal()] == null) out[form.ordinal()] = s;
                } else if (k.equals("dnam")) {
                    out[DISPLAY_NAME] = s;
                } else if (k.equals("per")) {
                    out[PER] = s;
                }
            }
        } catch (MissingResourceException e) {
            // No data for the unit: the slots stay empty.
        }
    }

    private static String findType(DataResourceBundle bundle, String table, String subtype) {
        DataResourceBundle units = DataResourceBundle.resolve(bundle, table);
        for (Object o : units.handleKeySet()) {
            String type = (String) o;
            if (units.itemAt(type + "/" + subtype) != null) return type;
        }
        throw new MissingResourceException("no unit " + subtype, "", subtype);
    }

    /** The pattern for a plural form, else the "other" one; having neither is an error. */
    public static String selectPattern(String[] patterns, StandardPlural form) {
        String s = patterns[form.ordinal()];
        if (s == null) s = patterns[StandardPlural.OTHER.ordinal()];
        if (s == null) throw new IllegalArgumentException("Could not find data in 'other' plural variant");
        return s;
    }
}
