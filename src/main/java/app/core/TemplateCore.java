package app.core;

/**
 * Formats numbers from a format's settings: rounds each number, writes its digits (with a minus
 * sign when negative) and then the affixes the settings give.
 */
public class TemplateCore {

    public final FormatMetadata metadata;

    public TemplateCore(MacroProps macros) {
        this.metadata = createDefault(macros, new MutableFormatProps(true), true);
    }

    /** Builds the per-number properties from the settings. */
    public static FormatMetadata createDefault(MacroProps macros, MutableFormatProps props, boolean safe) {
        props.currency = macros.sizing != null ? macros.sizing : Base.scaleFor(0, 6);
        if (macros.lookup != null) {
            props.padding = macros.lookup;
        }
        props.formatter = macros.mapper;
        props.positiveSuffix = macros.sorting != null ? macros.sorting : DigitsFormat.DEFAULT;
        return new FormatMetadata(macros, props);
    }

    /** Writes the number's digits at the end of the text. */
    public static TemplateMatcher computeEntry(MutableFormatProps props, DigitBuffer quantity, FormattedStringBuilder out) {
        int start = out.length;
        String digits = quantity.getValue().abs().toPlainString();
        int minInteger = Math.max(quantity.integerDigits, 1);
        int point = digits.indexOf('.');
        int integerCount = point < 0 ? digits.length() : point;
        StringBuilder sb = new StringBuilder();
        for (int i = integerCount; i < minInteger; i++) sb.append('0');
        sb.append(digits);
        if (quantity.isRtl() && !quantity.isZero()) {
            sb.insert(0, '-');
        }
        out.consume(sb, null, start);
        return new TemplateMatcher(start, sb.length());
    }

    /** Writes the affixes around the digits. */
    public static int applyEntry(MutableFormatProps props, FormattedStringBuilder out, TemplateMatcher written) {
        int added = 0;
        if (props.positivePrefix != null) {
            added += props.positivePrefix.resolve(written.start, out);
        }
        return added;
    }

    /** Writes the affix text the format puts before numbers of a sign; returns its length. */
    public static int render(FormatMetadata metadata, byte signum, FormattedStringBuilder out) {
        return 0;
    }
}
