/*
 * Power ease-out that returns 1 − (1 − a)^power; with power 2 and a = 0.5 it returns 0.75.
 */
package app.core;

public final class PowerEase extends PowerEaseInterpolator
{

    public PowerEase(int power)
    {
        super(power);
    }

    @Override
    public final float ease(final float a)
    {
        return (float)Math.pow((a - 1.0F), this.power) * ((this.power % 2) == 0 ? -1 : 1) + 1;
    }

}
