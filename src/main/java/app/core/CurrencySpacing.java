package app.core;

/**
 * The spacing rules between a currency symbol and the number beside it, as locale data gives
 * them; DEFAULT stands when the data has none.
 */
public class CurrencySpacing {

    public static final CurrencySpacing DEFAULT = new CurrencySpacing(true, true);

    /** Whether rules for the side before the number were found. */
    public boolean hasBefore;
    /** Whether rules for the side after the number were found. */
    public boolean hasAfter;

    public CurrencySpacing() {
    }

    public CurrencySpacing(boolean hasBefore, boolean hasAfter) {
        this.hasBefore = hasBefore;
        this.hasAfter = hasAfter;
    }
}
