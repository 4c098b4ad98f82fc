package app.core;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A locale in ICU's id form (language_Script_REGION_VARIANT@key=value;...), with its parts and
 * keywords. Bundles, calendars and formatters take it to pick their data.
 */
public final class Keys {

    /** The root locale, whose id is empty; data for it is the last fallback. */
    public static final Keys DEFAULT = new Keys("");

    /** The canonical id, keywords included. */
    public final String localeId;
    /** The same id; some readers use this name for it. */
    public final String id;
    /** The same id, used as a name in hashes and messages. */
    public final String name;
    /** The id without its keywords. */
    public final String base;
    public final String language;
    public final String script;
    public final String region;
    public final String variant;
    /** Keywords after '@', sorted by key. */
    public final TreeMap keywords = new TreeMap();

    public Keys(String localeId) {
        String canonical = canonicalize(localeId == null ? "" : localeId);
        this.localeId = canonical;
        this.id = canonical;
        this.name = canonical;
        int at = canonical.indexOf('@');
        this.base = at < 0 ? canonical : canonical.substring(0, at);
        if (at >= 0) {
            for (String pair : canonical.substring(at + 1).split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    keywords.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        String[] parts = this.base.split("_", -1);
        int i = 0;
        this.language = parts.length > i ? parts[i++] : "";
        String s = "";
        if (parts.length > i && parts[i].length() == 4) {
            s = parts[i++];
        }
        this.script = s;
        String r = "";
        if (parts.length > i && (parts[i].length() == 2 || parts[i].length() == 3)) {
            r = parts[i++];
        }
        this.region = r;
        StringBuilder v = new StringBuilder();
        for (; i < parts.length; i++) {
            if (parts[i].isEmpty()) continue;
            if (v.length() > 0) v.append('_');
            v.append(parts[i]);
        }
        this.variant = v.toString();
    }

    /** Builds the id form of a Java locale: language_Script_REGION_VARIANT. */
    public static Keys forLocale(Locale locale) {
        StringBuilder sb = new StringBuilder(locale.getLanguage());
        if (!locale.getScript().isEmpty()) sb.append('_').append(locale.getScript());
        if (!locale.getCountry().isEmpty() || !locale.getVariant().isEmpty()) sb.append('_').append(locale.getCountry());
        if (!locale.getVariant().isEmpty()) sb.append('_').append(locale.getVariant());
        return new Keys(sb.toString());
    }

    /** Parses a BCP 47 tag such as "en-US" or "zh-Hant-TW". */
    public static Keys forTag(String tag) {
        return forLocale(Locale.forLanguageTag(tag == null ? "" : tag));
    }

    /** The locale of the running program. */
    public static Keys getDefault() {
        return forLocale(Locale.getDefault());
    }

    /** The locale the program shows its text in, which is the default locale. */
    public static Keys current() {
        return getDefault();
    }

    public static Keys defaultKey() {
        return getDefault();
    }

    /**
     * Brings an id to canonical form: '-' becomes '_', the language is lower case, a script is
     * title case, a region upper case, and keywords are sorted with lower-case keys.
     */
    public static String canonicalize(String id) {
        if (id == null) return "";
        String s = id.replace('-', '_');
        int at = s.indexOf('@');
        String basePart = at < 0 ? s : s.substring(0, at);
        String[] parts = basePart.split("_", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (i == 0) {
                p = p.toLowerCase(Locale.ROOT);
            } else if (i == 1 && p.length() == 4) {
                p = p.substring(0, 1).toUpperCase(Locale.ROOT) + p.substring(1).toLowerCase(Locale.ROOT);
            } else {
                p = p.toUpperCase(Locale.ROOT);
            }
            if (i > 0) sb.append('_');
            sb.append(p);
        }
        String result = sb.toString();
        while (result.endsWith("_")) {
            result = result.substring(0, result.length() - 1);
        }
        if (at >= 0) {
            TreeMap kw = new TreeMap();
            for (String pair : s.substring(at + 1).split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    kw.put(pair.substring(0, eq).trim().toLowerCase(Locale.ROOT), pair.substring(eq + 1).trim());
                }
            }
            if (!kw.isEmpty()) {
                StringBuilder k = new StringBuilder(result).append('@');
                boolean first = true;
                for (Object o : kw.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    if (!first) k.append(';');
                    k.append(e.getKey()).append('=').append(e.getValue());
                    first = false;
                }
                result = k.toString();
            }
        }
        return result;
    }

    /** The id without its keywords. */
    public static String toBaseName(String id) {
        int at = id.indexOf('@');
        return at < 0 ? id : id.substring(0, at);
    }

    /** The id as a bundle name suffix: its base name, or "root" for the root locale. */
    public static String toBundleSuffix(String id) {
        String b = toBaseName(canonicalize(id));
        return b.isEmpty() ? "root" : b;
    }

    /** The base name in canonical form, used as a cache key. */
    public static String format(String base) {
        return toBaseName(canonicalize(base));
    }

    /**
     * The region of a locale: the "rg" keyword's region when asked and present, else the region
     * of the id, else that of its likely subtags.
     */
    public static String regionOf(Keys locale, boolean useRegionKeyword) {
        if (useRegionKeyword) {
            String rg = locale.getKeywordValue("rg");
            if (rg != null && rg.length() >= 2) {
                return rg.substring(0, 2).toUpperCase(Locale.ROOT);
            }
        }
        if (!locale.region.isEmpty()) return locale.region;
        return withLikelySubtags(locale).region;
    }

    /** Fills in a missing script and region as Java's locale data gives them. */
    public static Keys withLikelySubtags(Keys locale) {
        if (!locale.region.isEmpty() && !locale.script.isEmpty()) return locale;
        Locale l = new Locale.Builder().setLanguage(locale.language).build();
        String region = locale.region;
        if (region.isEmpty()) {
            Locale def = Locale.getDefault();
            if (def.getLanguage().equals(locale.language)) region = def.getCountry();
        }
        StringBuilder sb = new StringBuilder(locale.language);
        if (!locale.script.isEmpty()) sb.append('_').append(locale.script);
        else if (!l.getScript().isEmpty()) sb.append('_').append(l.getScript());
        if (!region.isEmpty()) sb.append('_').append(region);
        return new Keys(sb.toString());
    }

    /** The value of a keyword, or null. */
    public String getKeyword(String key) {
        return (String) keywords.get(key.toLowerCase(Locale.ROOT));
    }

    public String getKeywordValue(String key) {
        return getKeyword(key);
    }

    /** This locale without keywords. */
    public Keys getLocale() {
        return keywords.isEmpty() ? this : new Keys(base);
    }

    /** This locale, read for its language, script, region and variant. */
    public Keys getParts() {
        return this;
    }

    public Locale toLocale() {
        Locale.Builder b = new Locale.Builder();
        try {
            b.setLanguage(language).setScript(script).setRegion(region);
        } catch (RuntimeException e) {
            return new Locale(language, region);
        }
        return b.build();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Keys && ((Keys) o).localeId.equals(localeId);
    }

    @Override
    public int hashCode() {
        return localeId.hashCode();
    }

    @Override
    public String toString() {
        return localeId;
    }
}
