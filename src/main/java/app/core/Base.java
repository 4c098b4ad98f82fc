package app.core;

import java.math.BigDecimal;
import java.math.MathContext;

/** Base rounding strategy carrying a math context. */
public abstract class Base {

    public static final BogusRounder NOP_CONTEXT = new BogusRounder();

    public static final CopyEffect DEFAULT_PROCESSOR = new CopyEffect();

    public static final ScaleRounding ZERO_SCALE = new ScaleRounding(0, 0);
    public static final ScaleRounding TWO_SCALE = new ScaleRounding(2, 2);
    public static final ScaleRounding ZERO_SIX_SCALE = new ScaleRounding(0, 6);

    public static final DecimalRounder ROUND_TWO_TWO = new DecimalRounder(2, 2);
    public static final DecimalRounder ROUND_THREE_THREE = new DecimalRounder(3, 3);
    public static final DecimalRounder ROUND_TWO_THREE = new DecimalRounder(2, 3);

    public static final SeekRange DEFAULT_RULE = new SeekRange(0, 0, 1, 2, 1, false);
    public static final ScaledDecimal HALF_UP_FIVE_CENT = new ScaledDecimal(new BigDecimal("0.05"), 2, 2);

    /** Shared per-mode instances. */
    public static final ModeRules STANDARD_MODE = new ModeRules(PaymentMode.STANDARD);
    public static final ModeRules CASH_MODE = new ModeRules(PaymentMode.CASH);

    public int mode;
    public MathContext mathContext = MathDefaults.DEFAULT_CONTEXT;

    /** Returns a ScaleRounding for the given params, reusing the shared constants for common cases. */
    public static ScaleRounding scaleFor(int maxDigits, int minDigits) {
        if (maxDigits == 0 && minDigits == 0) return ZERO_SCALE;
        if (maxDigits == 2 && minDigits == 2) return TWO_SCALE;
        if (maxDigits == 0 && minDigits == 6) return ZERO_SIX_SCALE;
        return new ScaleRounding(maxDigits, minDigits);
    }

    /** Returns a StepRounder for the given decimal. Common cases reuse well-known singletons. */
    public static StepRounder forDecimal(BigDecimal v) {
        // BigDecimal.equals compares scale too, so only "0.05" reuses the shared instance; "0.050"
        // goes through the checks below.
        if (v.equals(HALF_UP_FIVE_CENT.step)) {
            return HALF_UP_FIVE_CENT;
        }

        // Single significant digit of 1 or 5 gets a specialised instance
        BigDecimal normalized = v.stripTrailingZeros();
        if (normalized.precision() == 1) {
            int scale = v.scale();
            int origScale = normalized.scale();
            // With one digit the unscaled value is in -9..9, so intValue() is exact; negative
            // values never match 1 or 5 and end up as plain StepRounder.
            int origUnscaled = normalized.unscaledValue().intValue();
            if (origUnscaled == 1) {
                return new PrecisionDecimal(v, scale, origScale);
            } else if (origUnscaled == 5) {
                return new ScaledDecimal(v, scale, origScale);
            }
        }

        return new StepRounder(v);
    }

    public static ModeRules modeFor(PaymentMode mode) {
        if (mode == PaymentMode.STANDARD) return STANDARD_MODE;
        // A null mode also lands here, since null is neither STANDARD nor CASH.
        if (mode != PaymentMode.CASH) throw new AssertionError();
        return CASH_MODE;
    }

    /** Returns a DecimalRounder with the given bounds, reusing well-known instances for common cases. */
    public static DecimalRounder roundFor(int maxScale, int minScale) {
        if (maxScale == 2 && minScale == 2) return ROUND_TWO_TWO;
        if (maxScale == 3 && minScale == 3) return ROUND_THREE_THREE;
        if (maxScale == 2 && minScale == 3) return ROUND_TWO_THREE;
        return new DecimalRounder(maxScale, minScale);
    }

    /** Returns the shared default rule when the arguments match it, otherwise a new one, with the scale's math context. */
    public static Base create(
            ScaleRounding baseScale, int startDigit, int exclusiveDigit, int digitStride, boolean forwardOrder) {
        SeekRange base = DEFAULT_RULE;
        // Only an exact match of DEFAULT_RULE's values (0, 0, 1, 2, 1, false) reuses it.
        if (!(baseScale.integerDigits == 0
                && baseScale.scale == 0
                && startDigit == 1
                && exclusiveDigit == 2
                && digitStride == 1
                && !forwardOrder)) {
            base = new SeekRange(
                    baseScale.integerDigits, baseScale.scale, startDigit, exclusiveDigit, digitStride, forwardOrder);
        }

        // withContext copies before changing the context, so the shared DEFAULT_RULE is never
        // modified.
        return base.withContext(baseScale.mathContext);
    }

    public final void negateBy(int delta, Renderable out) {
        int mode = this.mode;
        // The cast throws ClassCastException unless out is a DigitSink.
        if (mode == 0 || mode == 1 || ((DigitSink) out).getFactor(4) != 0.0) {
            ((DigitSink) out).offset = -delta;
        }
    }

    public abstract Base copy();

    public abstract void applyUnits(Renderable out);

    /** Returns this if {@code desired} is already the context in use, otherwise a new copy with the new context. */
    public final Base withContext(MathContext desired) {
        // Callers may get a shared constant back; change fields only on a copy.
        if (mathContext.equals(desired)) return this;
        Base copy = copy();
        copy.mathContext = desired;
        return copy;
    }

    /**
     * Advances by the step for the current position and applies units. If the position did not end up
     * where expected, retries with the step for the next position and returns the step in effect.
     */
    public final int adjustUntilStable(Renderable out, IndexLookup stepper) {
        DigitSink state = (DigitSink) out;
        int before = state.getMagnitude();
        int step = stepper.lookupIndex(before);
        state.advance(step);
        applyUnits(state);

        // At the end no retry is made, so the first step is returned as is.
        if (state.isZero()) return step;

        int after = state.getMagnitude();
        // E.g. before 10, step 3, after 13: the position is stable and no retry is made.
        if (after == before + step) return step;

        // Ask for the step at the next position and apply only the difference.
        before++;
        int updatedStep = stepper.lookupIndex(before);
        if (step == updatedStep) return step;

        state.advance(updatedStep - step);
        applyUnits(state);
        return updatedStep;
    }
}
