/*
 * Converts each ARGB int into channel fractions, blends them by the fraction, and repacks the
 * result as an ARGB int.
 */
package app.core;

import android.animation.TypeEvaluator;

/**
 * Interpolates between two ARGB colour integers, blending the colour channels
 * in linear (gamma 2.2) space.
 */
public final class ArgbEvaluator implements TypeEvaluator
{
	public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

	@Override
	public final Object evaluate(float fraction, Object startValue, Object endValue)
	{
		float a, r, g, b;
		float a0, r0, g0, b0;
		float a1, r1, g1, b1;

		int startInt=(int)startValue;

		// Alpha is blended as a plain 0..1 fraction, while red, green and blue are raised to 2.2
		// before blending.
		a0=((startInt>>24)&0xFF)/255.0f;

		r0=(float)Math.pow(((startInt>> 16)&0xFF)/255.0f,2.2);
		g0=(float)Math.pow(((startInt>> 8)&0xFF)/255.0f,2.2);
		b0=(float)Math.pow(((startInt)&0xFF)/255.0f,2.2);

		int finalInt=(int)endValue;

		a1=((finalInt>>24)&0xFF)/255.0f;

		r1=(float)Math.pow(((finalInt>> 16)&0xFF)/255.0f,2.2);
		g1=(float)Math.pow(((finalInt>> 8)&0xFF)/255.0f,2.2);
		b1=(float)Math.pow(((finalInt)&0xFF)/255.0f,2.2);

		a=ConversionUtils.scaleAndOffset(a1,a0,fraction,a0);
		r=ConversionUtils.scaleAndOffset(r1,r0,fraction,r0);
		g=ConversionUtils.scaleAndOffset(g1,g0,fraction,g0);
		b=ConversionUtils.scaleAndOffset(b1,b0,fraction,b0);

		// Converts the blended colour channels back with the inverse power 1/2.2. For example, a
		// blended linear value of 0.5 becomes about 0.73, which is 186 once scaled by 255.
		r=(float)Math.pow(r,1.0/2.2);
		g=(float)Math.pow(g,1.0/2.2);
		b=(float)Math.pow(b,1.0/2.2);

		a*=255.0f;
		r*=255.0f;
		g*=255.0f;
		b*=255.0f;

		// Each rounded channel lands in 0..255 for inputs in range, so the shifts fill separate
		// bytes with alpha in the top byte.
		int result=0|(Math.round(a)<<24);

		result|=Math.round(r)<<16;
		result|=Math.round(g)<<8;
		result|=Math.round(b);

		return result;
	}

}
