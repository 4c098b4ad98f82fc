package app.core;

/**
 * The Unicode locale extensions the locale data names directly: the Japanese calendar and Thai
 * digits, both under the 'u' key.
 */
public final class LocaleExtensions {
    public static final LocaleExtension JAPANESE_CALENDAR = extension('u', "ca-japanese");
    public static final LocaleExtension THAI_DIGITS = extension('u', "nu-thai");

    private LocaleExtensions() {
    }

    static LocaleExtension extension(char prefix, String label) {
        LocaleExtension value = new LocaleExtension();
        value.prefix = prefix;
        value.label = label;
        return value;
    }
}
