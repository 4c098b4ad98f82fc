/*
 * Orders and matches font lookups by family, style, script and locale, with null constructor
 * arguments stored as empty strings so hashCode can read each part's length. compareTo and equals
 * check the four parts in that order through CommonUtils. hashCode folds every character of all
 * four parts through CommonUtils.charHash and caches the result in hash.
 */
package app.core;

import app.core.CommonUtils;

/**
 * Key of four strings; null parts are stored as empty strings.
 */
public final class FontKey implements Comparable {
    /**
     * Zero means not yet computed, so a key whose real hash is zero is recomputed on every call.
     */
    public volatile int hash;
    public String script;
    public String family;
    public String style;
    public String locale;

    public FontKey(String family, String style, String script, String locale) {
        this.family = "";
        this.style = "";
        this.script = "";
        this.locale = "";
        if (family != null) this.family = family;
        if (style != null) this.style = style;
        if (script != null) this.script = script;
        if (locale != null) this.locale = locale;
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException when obj is not a FontKey.
        FontKey fontKey = (FontKey) obj;
        int byFamily = CommonUtils.compareValues(this.family, fontKey.family);
        if (byFamily != 0) return byFamily;
        int byStyle = CommonUtils.compareValues(this.style, fontKey.style);
        if (byStyle != 0) return byStyle;
        int byScript = CommonUtils.compareValues(this.script, fontKey.script);
        // Locale decides the order only when family, style and script all compare equal.
        return byScript == 0 ? CommonUtils.compareValues(this.locale, fontKey.locale) : byScript;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof FontKey
                && CommonUtils.areEqual(((FontKey) obj).family, this.family)
                && CommonUtils.areEqual(((FontKey) obj).style, this.style)
                && CommonUtils.areEqual(((FontKey) obj).script, this.script)
                && CommonUtils.areEqual(((FontKey) obj).locale, this.locale);
    }

    @Override
    public int hashCode() {
        int cached = this.hash;
        if (cached != 0) return cached;

        // The four parts' characters run together with no separator, so family "ab" with style "c"
        // hashes the same as family "a" with style "bc".
        int result = 0;
        for (int i = 0; i < this.family.length(); i++) result = (result * 31) + CommonUtils.charHash(this.family.charAt(i));
        for (int i = 0; i < this.style.length(); i++) result = (result * 31) + CommonUtils.charHash(this.style.charAt(i));
        for (int i = 0; i < this.script.length(); i++) result = (result * 31) + CommonUtils.charHash(this.script.charAt(i));
        for (int i = 0; i < this.locale.length(); i++) result = (result * 31) + CommonUtils.charHash(this.locale.charAt(i));
        this.hash = result;
        return result;
    }
}
