/*
 * A rounding step that cuts a DigitSink to a number of significant digits and then passes negateBy
 * a count derived from scale and the rounded magnitude. A zero result with a positive scale is
 * kept to at least one minimum digit.
 */
package app.core;

import java.math.MathContext;

public final class DecimalRounder extends Base {

    public final int scale;
    public final int precision;

    public DecimalRounder(int scale, int precision) {
        this.scale = scale;
        this.precision = precision;
    }

    @Override
    public final Base copy() {
        DecimalRounder copy = new DecimalRounder(this.scale, this.precision);
        // mathContext and mode are not constructor arguments, so the copy has to carry them over
        // by hand.
        copy.mathContext = this.mathContext;
        copy.mode = this.mode;
        return copy;
    }

    @Override
    public final void applyUnits(Renderable input) {
        DigitSink renderableInput = (DigitSink) input;
        int exp;
        // A precision of -1 turns off the significant-digit limit by passing Integer.MIN_VALUE as
        // the rounding exponent.
        if (this.precision == -1) {
            exp = Integer.MIN_VALUE;
        } else {
            int mostSignificant = renderableInput.isZero() ? 0 : renderableInput.getMagnitude();
            // A zero value counts as magnitude 0. For example, magnitude 4 with precision 3 gives
            // exp = 4 - 3 + 1 = 2.
            exp = mostSignificant - this.precision + 1;
        }

        MathContext context = this.mathContext;
        renderableInput.round(exp, context, false);
        // Magnitude is read again after rounding because rounding can change it. With magnitude 0
        // and scale 3 the count is max(0, -(0 - 3 + 1)) = 2, and with magnitude 5 it is 0.
        negateBy(Math.max(0, -((!renderableInput.isZero() ? renderableInput.getMagnitude() : 0) - this.scale + 1)), input);

        // When the result is zero and scale is positive, minDigits is raised to at least 1.
        if (renderableInput.isZero() && this.scale > 0) {
            int v1 = renderableInput.minDigits;
            int v2 = 1;
            if (v2 < v1) {
                v2 = v1;
            }
            renderableInput.minDigits = v2;
        }
    }
}
