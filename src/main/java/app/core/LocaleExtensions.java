package app.core;

/**
 * The Unicode locale extensions the locale data names directly: the Japanese calendar and Thai
 * digits, both under the 'u' key.
 */
public final class LocaleExtensions {
    public static final LabeledValue2 JAPANESE_CALENDAR = extension('u', "ca-japanese");
    public static final LabeledValue2 THAI_DIGITS = extension('u', "nu-thai");

    private LocaleExtensions() {
    }

    static LabeledValue2 extension(char prefix, String label) {
        LabeledValue2 value = new LabeledValue2();
        value.prefix = prefix;
        value.label = label;
        return value;
    }
}
