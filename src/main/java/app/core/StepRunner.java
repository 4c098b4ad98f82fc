package app.core;

/**
 * Wraps one step of the owner so it can be passed wherever a Runnable is expected.
 */
public final class StepRunner implements Runnable
{
    public final StepOwner owner;

    // Mode 0 steps forward by one, any other mode steps back by one
    public final int mode;

    public StepRunner(StepOwner owner, int mode)
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run()
    {
        switch (mode)
        {
            case 0:
                this.owner.step(1);
                break;
            default:
                this.owner.step(-1);
                break;
        }
    }
}
