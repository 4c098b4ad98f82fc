package app.core;

import java.util.Locale;

/**
 * The client's language settings: the languages its text can be shown in (the Language codes),
 * their names, and the locale the client started in.
 */
public class LocaleConfig {
    public static Logger2 defaultLogger = LoggerFactory.getLogger(LocaleConfig.class);

    public static Logger2 logger = defaultLogger;

    /** The settings in use; DEFAULT and languages name the same settings. */
    public static LocaleConfig current = new LocaleConfig(Locale.getDefault());

    public static LocaleConfig DEFAULT = current;

    public static LocaleConfig languages = current;

    public final Locale locale;

    /** The locale's BCP 47 tag, e.g. "en-US". */
    public String localeTag;

    public LocaleConfig(Locale locale) {
        this.locale = locale;
        this.localeTag = locale.toLanguageTag();
    }

    /** The codes of every language the client knows, in Language order. */
    public String[] getLocaleCodes() {
        String[] codes = new String[Language.ALL.length];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = Language.ALL[i].code;
        }
        return codes;
    }

    /** The language's name; an unknown code shows as itself. */
    public String getDisplayName(String code) {
        Language language = Language.forCode(code);
        return language == null ? code : language.displayName;
    }

    public boolean isSupported(String code) {
        return Language.forCode(code) != null;
    }

    public boolean isAvailable(String code) {
        return isSupported(code);
    }
}
