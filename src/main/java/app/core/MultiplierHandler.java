/*
 * Applies a MultiplierState to a parsed number: it shifts the decimal exponent, scales the value
 * by an optional BigDecimal factor, and rounds to that state's MathContext precision.
 */
package app.core;

import java.math.BigDecimal;
import java.math.MathContext;

public final class MultiplierHandler extends PartFilter {
    public final MultiplierState state;

    public MultiplierHandler(MultiplierState multiplierState) {
        this.state = multiplierState;
    }

    @Override
    public final void apply(ParsedNumber parseState) {
        DigitSink digitSink = parseState.parent;
        if (digitSink != null) {
            MultiplierState multiplierState = this.state;
            // The exponent is applied as a negative shift before any multiplication.
            digitSink.advance(-multiplierState.exponent);
            BigDecimal bigDecimal = multiplierState.factor;
            if (bigDecimal != null) {
                // A zero value skips the multiply, but it is still rounded.
                boolean bl = digitSink.isZero();
                if (!bl) {
                    digitSink.setValue(digitSink.getValue().multiply(bigDecimal));
                }
                int n = digitSink.getDigits();
                MathContext mathContext = multiplierState.mathContext;
                // The first argument is the count of digits beyond the precision. For example, 7
                // digits with precision 5 gives 2.
                digitSink.round(n - mathContext.getPrecision(), mathContext, false);
            }
        }
    }

    @Override
    public final String toString() {
        return ConversionUtils.concatThreeStrings("<MultiplierHandler ", String.valueOf(this.state), ">");
    }
}
