/*
 * A Runnable that calls showParentDetails with the stored short on the stored BreedPanel. Every
 * mode value, including 0, takes that same branch.
 */
package app.core;

public final class ShortCallRunnable implements Runnable
{
    public final int mode;
    public final BreedPanel target;
    public final short value;

    public ShortCallRunnable(BreedPanel target, short value, int mode)
    {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
        case 0:
        default:
            target.showParentDetails(value);
            break;
        }
    }
}
