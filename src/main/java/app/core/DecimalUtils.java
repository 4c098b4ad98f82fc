/*
 * Builds MathContext tables once, one entry per RoundingMode at precision 0 and at precision 34,
 * and uses them to turn DecimalSettings into a MultiplierState and to pick a plural category for a
 * rendered number. toDecimalValue first chooses a context and then builds a multiplier from either
 * the scale power or an explicit multiplier. evaluate may apply units to a copy of the number
 * before asking for its plural form.
 */
package app.core;

import java.math.MathContext;
import java.math.RoundingMode;

public abstract class DecimalUtils {

    public static final RoundingMode DEFAULT_ROUNDING = RoundingMode.HALF_EVEN;
    public static final MathContext[] CONTEXTS_PRECISION_ZERO = new MathContext[RoundingMode.values().length];
    public static final MathContext[] CONTEXTS_PRECISION_34 = new MathContext[RoundingMode.values().length];
    public static final MathContext DEFAULT_CONTEXT_ZERO;
    public static final MathContext DEFAULT_CONTEXT;

    static {
        // RoundingMode.valueOf(i) maps each ordinal to its mode, so for example the HALF_EVEN slot
        // holds precision 34 with HALF_EVEN rounding.
        for (int i = 0; i < DecimalUtils.CONTEXTS_PRECISION_34.length; i++) {
            DecimalUtils.CONTEXTS_PRECISION_ZERO[i] = new MathContext(0, RoundingMode.valueOf(i));
            DecimalUtils.CONTEXTS_PRECISION_34[i] = new MathContext(34, RoundingMode.valueOf(i));
        }

        DEFAULT_CONTEXT_ZERO = DecimalUtils.CONTEXTS_PRECISION_ZERO[DecimalUtils.DEFAULT_ROUNDING.ordinal()];
        DEFAULT_CONTEXT = DecimalUtils.CONTEXTS_PRECISION_34[DecimalUtils.DEFAULT_ROUNDING.ordinal()];
    }

    public static MultiplierState toDecimalValue(DecimalSettings formatResult) {
        final MathContext precision = formatResult.mathContext;
        // An explicit mathContext wins; otherwise a set roundingMode selects its precision-34
        // context, and with neither the HALF_EVEN precision-34 default is used.
        final MathContext lookupPrecision = (precision == null)?((formatResult.roundingMode == null)?DecimalUtils.DEFAULT_CONTEXT:DecimalUtils.CONTEXTS_PRECISION_34[formatResult.roundingMode.ordinal()]):precision;

        MultiplierState decimalValue;
        // A nonzero scalePower takes priority over any multiplier; powers 2 and 3 reuse shared
        // constants and other powers build a new state.
        if (formatResult.scalePower != 0) {
            if (formatResult.scalePower == 0) {
                decimalValue = MultiplierState.POWER_ZERO;
            } else if (formatResult.scalePower == 2) {
                decimalValue = MultiplierState.POWER_TWO;
            } else if (formatResult.scalePower == 3) {
                decimalValue = MultiplierState.POWER_THREE;
            } else {
                decimalValue = new MultiplierState(formatResult.scalePower, null);
            }

            // On a context mismatch a new state with the same exponent and factor is built rather
            // than the shared constant being changed.
            if (!decimalValue.mathContext.equals(lookupPrecision)) {
                decimalValue = new MultiplierState(decimalValue.exponent, decimalValue.factor, lookupPrecision);
            }
        } else {
            // With scalePower zero and no multiplier the result is null, which callers must
            // handle.
            if (formatResult.multiplier == null) {
                decimalValue = null;
            } else {
                decimalValue = MultiplierState.fromDecimal(formatResult.multiplier);
                if (!decimalValue.mathContext.equals(lookupPrecision)) {
                    decimalValue = new MultiplierState(decimalValue.exponent, decimalValue.factor, lookupPrecision);
                }
            }
        }

        return decimalValue;
    }

    public static StandardPlural evaluate(Base groupingUtils, PluralRules numberFormat, Renderable number) {
        // Without groupingUtils the passed number is used as is; with it, applyUnits runs on the
        // result of copy() and not on the passed number.
        DigitSink tempbuilder = (groupingUtils == null)?(DigitSink) number:((DigitBuffer)number).copy();
        if (groupingUtils != null) {
            groupingUtils.applyUnits(tempbuilder);
        }
        return tempbuilder.pluralCategory(numberFormat);
    }
}
