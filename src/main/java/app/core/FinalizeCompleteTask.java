/*
 * Two-step Runnable that finishes a FinalizeTask by way of the sound pool's queue.
 */
package app.core;

public final class FinalizeCompleteTask implements Runnable
{
    public final int index;
    public final FinalizeTask target;

    public FinalizeCompleteTask(FinalizeTask target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void run() {
        int index = this.index;
        FinalizeTask target = this.target;
        switch (index)
        {
            case 0:
                // Index 0 only posts an index-1 copy to soundPool, so complete runs later from
                // that queue instead of inside this call.
                ServiceRegistry2.soundPool.post(new FinalizeCompleteTask(target, 1));
                break;
            default:
                target.complete();
                // notifyLowCost runs only after complete, and only when keepAlive is set.
                if (target.keepAlive)
                {
                    target.notifyLowCost();
                }
                break;
        }
    }
}
