package app.core;

import java.util.Locale;

/**
 * The languages the client knows for text and chat, by two-letter code (the codes the ROM region
 * letters map to). id is the byte sent on the wire, flag the bit in the ignored-languages mask;
 * NONE stands for no language.
 */
public enum Language {
    NONE(""),
    ENGLISH("en"),
    FRENCH("fr"),
    GERMAN("de"),
    ITALIAN("it"),
    SPANISH("es"),
    JAPANESE("ja"),
    KOREAN("ko"),
    CHINESE("zh");

    /** Every real language, NONE left out. */
    public static final Language[] ALL;
    /** The language the settings start with ("en"). */
    public static final Language DEFAULT = ENGLISH;
    public final String code;
    public final byte id;
    public final int flag;
    public final String displayName;
    /** The position in ALL (a language dialog's box); -1 for NONE. */
    public final int index;

    static {
        Language[] values = values();
        ALL = new Language[values.length - 1];
        System.arraycopy(values, 1, ALL, 0, ALL.length);
    }

    Language(String code) {
        this.code = code;
        this.id = (byte) ordinal();
        this.flag = ordinal() == 0 ? 0 : 1 << (ordinal() - 1);
        this.index = ordinal() - 1;
        this.displayName = code.isEmpty() ? "" : new Locale(code).getDisplayLanguage(Locale.ENGLISH);
    }

    /** The language sent as id; an unknown id throws when strict, else gives NONE. */
    public static Language fromId(byte id, boolean strict) {
        for (Language language : values()) {
            if (language.id == id) {
                return language;
            }
        }
        if (strict) {
            throw new IllegalArgumentException("Unknown language " + id);
        }
        return NONE;
    }

    /** The language at position index of ALL; an index outside it throws when strict, else gives NONE. */
    public static Language forIndex(byte index, boolean strict) {
        if (index >= 0 && index < ALL.length) {
            return ALL[index];
        }
        if (strict) {
            throw new IllegalArgumentException("Unknown language index " + index);
        }
        return NONE;
    }

    /** The language with this code (case ignored), or null when there is none. */
    public static Language forCode(String code) {
        if (code == null) {
            return null;
        }
        String normalized = normalizeCode(code);
        for (Language language : ALL) {
            if (language.code.equals(normalized)) {
                return language;
            }
        }
        return null;
    }

    /** Like forCode, but an unknown code gives NONE. */
    public static Language parse(String code) {
        Language language = forCode(code);
        return language == null ? NONE : language;
    }

    /** Lower case, trimmed, and cut at a region part: "pt-BR" gives "pt". */
    public static String normalizeCode(String code) {
        String normalized = code.trim().toLowerCase(Locale.ENGLISH);
        int cut = normalized.indexOf('-');
        if (cut < 0) {
            cut = normalized.indexOf('_');
        }
        return cut < 0 ? normalized : normalized.substring(0, cut);
    }
}
