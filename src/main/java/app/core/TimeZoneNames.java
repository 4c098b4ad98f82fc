package app.core;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public abstract class TimeZoneNames implements Serializable {
    private static final long serialVersionUID = -9180227029248969153L;

    public static final EmptyResolver EMPTY_NAMES = new EmptyResolver();

    public static final TimeZoneNamesFactory FACTORY;

    // Instantiates the factory class named by the configuration property, falling back to the default implementation
    static {
        TimeZoneNamesFactory factory = null;
        String className = ICUConfig.getConfigProperty("com.ibm.icu.text.TimeZoneNames.Factory.impl", "com.ibm.icu.impl.TimeZoneNamesFactoryImpl");

        // There are at most two attempts: the configured class, then the default only if the two
        // names differ.
        while (true) {
            try {
                factory = (TimeZoneNamesFactory)Class.forName(className).newInstance();
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | ClassCastException e) {
                // (ClassCastException: a class of that name that is not this program's, such as icu4j's own on a test class path.)
                if (!className.equals("com.ibm.icu.impl.TimeZoneNamesFactoryImpl")) {
                    className = "com.ibm.icu.impl.TimeZoneNamesFactoryImpl";
                    continue;
                }
            }
            break;
        }

        // If both attempts fail, factory stays null and the base TimeZoneNamesFactory is used.
        FACTORY = factory == null ? new TimeZoneNamesFactory() : factory;
    }

    /**
     * The names for a locale, keyed by its canonical id. No locale name data ships with the
     * client, so every locale gets the empty names.
     */
    public TimeZoneNames getInstance(String key, Keys locale) {
        return EMPTY_NAMES;
    }

    public abstract Set getZoneStrings(String var1);

    public abstract String getExemplarName(String var1, String var2);

    public abstract void flush();

    /**
     * Returns the part of the zone ID after the last '/', with underscores replaced by spaces,
     * or null when there is none or the ID is excluded.
     */
    public static String extractLocationName(String tzID) {
        Set idSet = MetaZones.metaZoneIds;
        String name = null;
        if (tzID != null && tzID.length() != 0 && !MetaZones.excludedZonePattern.matcher(tzID).matches()) {
            int sep = tzID.lastIndexOf('/');
            // A '/' must have text on both sides, e.g. "America/New_York" gives "New York", while
            // "Etc/" or "/UTC" give null. A null or empty ID also gives null.
            if (sep > 0 && sep + 1 < tzID.length()) {
                name = tzID.substring(sep + 1).replace('_', ' ');
            }
        }
        return name;
    }

    public abstract List find(CharSequence var1, int var2, EnumSet var3);

    public abstract String getGenericName(long var1, String var3);

    public abstract String getDisplayString(String var1, TimeNameStyle var2);
}
