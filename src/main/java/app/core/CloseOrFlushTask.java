package app.core;

/**
 * Either closes or resets an InventoryTabbedFrame, depending on the action.
 */
public final class CloseOrFlushTask implements Runnable {

    /**
     * 0 closes the target, any other value resets it.
     */
    public final int action;

    public final InventoryTabbedFrame target;

    /**
     * action 0 closes the target on run.
     */
    public CloseOrFlushTask(InventoryTabbedFrame target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any non-zero action, negative values included, resets.
        switch (action) {
            case 0 -> target.close();
            default -> target.reset();
        }
    }

}
