/*
 * A step rounder that also carries precision and roundingScale. copy and duplicate each build a
 * new instance from the same step and both integers, then carry over this one's math context and
 * mode. applyUnits rounds the target, which must be a DigitSink or the cast fails, at
 * -roundingScale under that context, then passes precision and the target to negateBy.
 */
package app.core;

import java.math.BigDecimal;
import java.math.MathContext;

public final class PrecisionDecimal extends StepRounder 
{
	public final int precision;
	public final int roundingScale;
	
	@Override
	public final Base copy() 
	{
		Base copy = new PrecisionDecimal(step, this.precision, this.roundingScale);
		copy.mathContext = this.mathContext;
		copy.mode = this.mode;
		return copy;
	}

	@Override
	public final StepRounder duplicate() 
	{
		PrecisionDecimal copy = new PrecisionDecimal(step, this.precision, this.roundingScale);
		copy.mathContext = this.mathContext;
		copy.mode = this.mode;
		return copy;
	}
	
	@Override
	public final void applyUnits(Renderable target)
	{
		int shift = -this.roundingScale;
		MathContext context = this.mathContext;
		((DigitSink)target).round(shift, context, false);
		this.negateBy(this.precision, target);
	}

	public PrecisionDecimal(BigDecimal value, int precision, int roundingScale) 
	{
		super(value);
		this.precision = precision;
		this.roundingScale = roundingScale;
	}

}
