package app.core;

/** The root of number formatter settings: no settings of its own, so every default applies. */
public final class FormatterDefaults {

    public static final VersionedTemplate BASE = new VersionedTemplate(null, 0, new MacroProps());

    private FormatterDefaults() {
    }
}
