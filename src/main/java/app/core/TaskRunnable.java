/*
 * Runs one DexCard operation chosen by action: 0 shows the next monster, 1 prepares, and any other
 * value finishes.
 */
package app.core;

public final class TaskRunnable implements Runnable
{
    public final int action;
    public final DexCard target;

    public final void run()
    {
        switch (this.action)
        {
            case 0:
            {
                Unit3 unit;
                unit = target.trainer;
                // The index wraps modulo unit.flags: index 2 with flags 3 shows 0, and flags 0
                // throws ArithmeticException.
                target.showMonster(
                    (byte) ((target.monsterIndex + 1) % unit.flags), (Unit3) unit
                );
                break;
            }
            case 1:
            {
                target.prepare();
                break;
            }
            case 2:
            case 3:
            default:
            {
                target.finish();
                break;
            }
        }
    }

    public TaskRunnable(DexCard task4, int i)
    {
        this.action = i;
        this.target = task4;
    }
}
