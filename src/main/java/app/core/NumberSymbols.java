package app.core;

import java.text.DecimalFormatSymbols;

/**
 * The symbols numbers are written with in a locale: separators, signs, digits and currency, as
 * the platform's locale data gives them. Parsers and formatters read them from here.
 */
public class NumberSymbols implements Token {

    public final Keys keys;
    /** The locale's currency; null when the locale has no region. */
    public Atom defaultAtom;
    /** The currency symbol. */
    public String language;
    /** The international currency symbol. */
    public String variant;
    public String decimalSep;
    public String groupingSep;
    /** The separators used for currency amounts. */
    public String altDecimalSep;
    public String altGroupingSep;
    public String exponentSeparator;
    public String minusSign;
    public String plusSign;
    /** The same signs, as the affix matchers read them. */
    public String minusText;
    public String plusText;
    public String percentText;
    public String permilleText;
    /** The approximately sign. */
    public String catchText;
    /** The zero digit's code point. */
    public int codePoint;
    /** The ten digits as strings, zero first. */
    public String[] otherSeparators;

    public NumberSymbols(Keys keys) {
        this.keys = keys;
        DecimalFormatSymbols s = DecimalFormatSymbols.getInstance(keys.toLocale());
        java.util.Currency c = s.getCurrency();
        this.defaultAtom = c == null ? null : Atom.forName(c.getCurrencyCode());
        this.language = s.getCurrencySymbol();
        this.variant = s.getInternationalCurrencySymbol();
        this.decimalSep = String.valueOf(s.getDecimalSeparator());
        this.groupingSep = String.valueOf(s.getGroupingSeparator());
        this.altDecimalSep = String.valueOf(s.getMonetaryDecimalSeparator());
        this.altGroupingSep = this.groupingSep;
        this.exponentSeparator = s.getExponentSeparator();
        this.minusSign = String.valueOf(s.getMinusSign());
        this.plusSign = "+";
        this.minusText = this.minusSign;
        this.plusText = this.plusSign;
        this.percentText = String.valueOf(s.getPercent());
        this.permilleText = String.valueOf(s.getPerMill());
        this.catchText = "~";
        char zero = s.getZeroDigit();
        this.codePoint = zero;
        this.otherSeparators = new String[10];
        for (int i = 0; i < 10; i++) {
            this.otherSeparators[i] = String.valueOf((char) (zero + i));
        }
    }

    /**
     * A currency spacing pattern: item 0 the set of currency characters that take spacing, 1 the
     * set of characters next to them that do, 2 the text put between.
     */
    public String readText(int item, boolean beforeCurrency) {
        switch (item) {
            case 0:
                return "[[:^S:]&[:^Z:]]";
            case 1:
                return "[:digit:]";
            default:
                return "\u00A0";
        }
    }
}
