/*
 * A Runnable that calls stepDown on its IntValueAdjuster when the case index is 0, and stepUp for
 * any other value.
 */
package app.core;

public final class HostTaskRunnable implements Runnable {
    public final IntValueAdjuster target;
    public final int caseIndex;

    public HostTaskRunnable(IntValueAdjuster target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0 -> target.stepDown();
            default -> target.stepUp();
        }
    }
}
