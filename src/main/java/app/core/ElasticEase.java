/*
 * Elastic easing for t from 0 to 1. Each half multiplies a power envelope by a sine. The second
 * half mirrors t and subtracts the result from 1, so the ends are exactly 0 and 1.
 */
package app.core;

public class ElasticEase extends Interpolation {
    public final float base;
    public final float exponent;
    public final float amplitude;
    public final float frequency;

    public ElasticEase(float base, float exponent, int oscillations, float springiness) {
        this.base = base;
        this.exponent = exponent;
        this.amplitude = springiness;
        // Frequency is pi times the oscillation count, negated for odd counts: 3 gives about -9.42
        // and 4 gives about 12.57.
        this.frequency = 3.1415927F * (float) oscillations * (float) (oscillations % 2 == 0 ? 1 : -1);
    }

    @Override
    public float ease(float t) {
        float springiness = this.amplitude;
        float freq = this.frequency;
        float exp = this.exponent;
        float base = this.base;
        if (t <= 0.5F) {
            t *= 2.0F;
            // The envelope base^((t-1)*exp) is 1 at the midpoint, and it shrinks toward the ends
            // when base > 1 and exp > 0.
            float pow = (float) Math.pow(base, (t - 1.0F) * exp);
            float sine = MathUtils.sinTable(t * freq);
            return pow * sine * springiness / 2.0F;
        } else {
            t = (1.0F - t) * 2.0F;
            float pow = (float) Math.pow(base, (t - 1.0F) * exp);
            float sine = MathUtils.sinTable(t * freq);
            return 1.0F - pow * sine * springiness / 2.0F;
        }
    }
}
