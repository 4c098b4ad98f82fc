/*
 * Eases by raising the input to the inherited power, so with power 2 an input of 0.5 gives 0.25.
 */
package app.core;

public final class PowerInterpolation extends PowerEaseInterpolator
{
    public PowerInterpolation(final int n) {
        super(n);
    }
    
    @Override
    public final float ease(final float n) {
        return (float)Math.pow(n, this.power);
    }
}
