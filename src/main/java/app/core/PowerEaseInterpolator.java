package app.core;

/** An interpolator where the rate of change is a power of its input */
public class PowerEaseInterpolator extends Interpolation {
	public final int power;

	public PowerEaseInterpolator(int power) {
		super();
		this.power = power;
	}

	@Override
	public float ease(float input) {
		int power = this.power;
		// Even powers lose the sign of (input - 1) * 2, so they divide by -2. For power 2 and
		// input 0.75 this gives 0.875.
		return (input <= .5f) ? ((float)Math.pow(input * 2, power) / (float)2)
			: ((float)Math.pow((input - 1) * 2, power) / (float)((power % 2 == 0) ? -2 : 2) + 1);
	}
}
