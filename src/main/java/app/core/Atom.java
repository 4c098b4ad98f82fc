package app.core;

import java.util.Currency;

/**
 * A currency, as a unit of measure under the type "currency", named by its ISO 4217 code. Its
 * names for a locale come from the platform's currency data; an unknown code names itself.
 */
public class Atom extends MeasureUnit {

    private static final long serialVersionUID = 1L;

    /** The three-letter code. */
    public final String code;

    public Atom(String code) {
        super("currency", code);
        this.code = code;
    }

    /** The currency with this code; "XXX" stands for no currency. */
    public static Atom forName(String code) {
        return new Atom(code.toUpperCase(java.util.Locale.ROOT));
    }

    /** The name for a locale: style 0 is the symbol, others the long name. */
    public String getPart(Keys locale, int style) {
        try {
            Currency c = Currency.getInstance(code);
            return style == 0 ? c.getSymbol(locale.toLocale()) : c.getDisplayName(locale.toLocale());
        } catch (IllegalArgumentException e) {
            return code;
        }
    }

    /** The code. */
    public String getVariant() {
        return code;
    }

    /** The long name for a locale and plural form; the code when there is none. */
    public String describe(Keys locale, String pluralCount) {
        return getPart(locale, 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Atom && ((Atom) other).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
