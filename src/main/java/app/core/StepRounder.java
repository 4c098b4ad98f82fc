package app.core;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

// Number context that rounds the value to a multiple of a step:
//   1. divide value by step to a whole quotient (context's rounding mode)
//   2. multiply the quotient by step and round to the context
//   3. if the result is zero: setZero(); else setValue(result)
//   4. negateBy(max(0, step.scale()))
public class StepRounder extends Base {
    public final BigDecimal step; // the step value to round to

    public StepRounder(BigDecimal step) {
        this.step = step;
    }

    @Override
    public Base copy() {
        return duplicate();
    }

    public StepRounder duplicate() {
        // The step is shared, not copied; BigDecimal is immutable.
        StepRounder rounder = new StepRounder(this.step);
        rounder.mathContext = this.mathContext;
        rounder.mode = this.mode;
        return rounder;
    }

    @Override
    public void applyUnits(Renderable renderable) {
        MathContext context = this.mathContext;
        DigitSink sink  = (DigitSink) renderable;
        BigDecimal value     = sink.getValue();
        RoundingMode mode    = context.getRoundingMode();

        // divide to get the whole multiple
        BigDecimal multiples = value.divide(this.step, 0, mode);
        // multiply back up and round to the context
        BigDecimal rounded   = multiples.multiply(this.step).round(context);

        // Testing signum, not equals, means 0.0 and 0.00 also count as zero.
        if (rounded.signum() == 0) {
            sink.setZero();
        } else {
            sink.setValue(rounded);
        }

        // A negative step scale counts as 0.
        negateBy(Math.max(0, step.scale()), renderable);
    }
}
