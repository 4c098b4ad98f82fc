/*
 * Integer field whose text is read and written through the default locale's number format, with
 * the entries in labels shown in place of the numbers they map. parseLocalizedNumber turns user
 * text into an int for commitValue, and formatValue runs the same check to report whether text
 * would be accepted.
 */
package app.core;

import java.util.Objects;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class LocaleNumberField extends NumberField {
    /**
     * Formats values that have no label; it is built from the default locale's number instance
     * when the field is constructed.
     */
    public TimeFormatter formatter;

    public LocaleNumberField(BoundedIntValue boundedIntValue) {
        super(boundedIntValue);
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        Objects.requireNonNull(numberInstance);
        this.formatter = new ActionDispatcher(4, numberInstance);
    }

    public static int parseLocalizedNumber(String str) throws ParseException {
        char c;
        char c2;
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        // Formats that are not a DecimalFormat fall back to '.' and ',' as the separators.
        if (numberInstance instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) numberInstance;
            c = decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
            c2 = decimalFormat.getDecimalFormatSymbols().getGroupingSeparator();
        } else {
            c = '.';
            c2 = ',';
        }
        // Drop separators and spaces; anything else that is not a digit is rejected.
        StringBuilder sb = new StringBuilder(str.length());
        // Example: with ',' grouping, "1,234" becomes "1234" and parses to 1234; a minus sign is
        // not a digit, so negative input throws NumberFormatException.
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (charAt != c && charAt != c2 && charAt != ' ') {
                if (Character.isDigit(charAt)) {
                    sb.append(charAt);
                } else {
                    throw new NumberFormatException();
                }
            }
        }
        // Input that leaves nothing after stripping, such as only spaces, makes NumberFormat.parse
        // throw ParseException.
        Number parse = numberInstance.parse(sb.toString());
        if (parse != null) {
            return parse.intValue();
        }
        throw new NumberFormatException();
    }

    @Override // app.core.IntValueAdjuster
    public final String getEditText() {
        return super.getExtraText();
    }

    @Override // app.core.IntValueAdjuster
    public final String getExtraText() {
        String str = (String) this.labels.get(this.value);
        return str != null ? str : this.formatter.format2(this.value);
    }

    @Override // app.core.IntValueAdjuster
    public final boolean commitValue(String str) {
        try {
            setValue(parseLocalizedNumber(str));
            return true;
        } catch (Exception unused) {
            GameSession gameSession = AppState.licenseState;
            if (gameSession == null) {
                return false;
            }
            gameSession.notifyGame(Strings2.get(5896));
            return false;
        }
    }

    @Override // app.core.IntValueAdjuster
    public final String formatValue(String str) {
        try {
            if (this.labels.containsValue(str)) {
                return null;
            }
            parseLocalizedNumber(str);
            return null;
        } catch (Exception unused) {
            return Strings2.get(5896);
        }
    }
}
