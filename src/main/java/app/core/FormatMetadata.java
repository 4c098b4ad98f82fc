package app.core;

/**
 * The settings a number format was built from, ready to produce the properties for each number:
 * the rounding, and the integer digits to show.
 */
public class FormatMetadata {

    public final MacroProps macros;
    /** The properties every number starts from. */
    public final MutableFormatProps base;

    public FormatMetadata(MacroProps macros, MutableFormatProps base) {
        this.macros = macros;
        this.base = base;
    }

    /** The properties for one number, with the number rounded as the settings say. */
    public MutableFormatProps forDigits(DigitBuffer quantity) {
        MutableFormatProps props = base.open2(quantity);
        if (props.currency != null) {
            props.currency.applyUnits(quantity);
        }
        return props;
    }
}
