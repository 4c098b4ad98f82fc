/*
 * Step rounder that also carries a shift and a scale: applyUnits rounds the value at the negated
 * scale with mathContext, then applies negateBy with the shift.
 */
package app.core;

import java.math.BigDecimal;

/** Scaled decimal construct. */
public final class ScaledDecimal extends StepRounder {
    public final int shift;
    public final int scale;

    public ScaledDecimal(BigDecimal step, int shift, int scale) {
        super(step);
        this.shift = shift;
        this.scale = scale;
    }

    @Override
    public final StepRounder duplicate() {
        // The constructor does not set mathContext or mode, so duplicate and copy carry them over
        // by hand.
        ScaledDecimal d = new ScaledDecimal(step, shift, scale);

        d.mathContext = mathContext;
        d.mode = mode;
        return d;
    }

    @Override
    public final Base copy() {
        Base n = new ScaledDecimal(step, shift, scale);

        n.mathContext = mathContext;
        n.mode = mode;
        return n;
    }

    @Override
    public final void applyUnits(Renderable v) {
        int mu = -scale;

        ((DigitSink)v).round(mu, mathContext, true);

        int s = shift;

        negateBy(s, v);
    }
}
