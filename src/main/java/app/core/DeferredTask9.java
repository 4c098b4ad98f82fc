/*
 * A Runnable whose mode picks the action. Mode 0 calls owner.runDeferred, and any other value
 * disables owner.context.target.
 */
package app.core;

public final class DeferredTask9 implements Runnable {
    public final int mode;
    public final DeferredTaskOwner owner;

    public DeferredTask9(DeferredTaskOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int switchCase = this.mode;
        DeferredTaskOwner child = this.owner;
        switch(switchCase) {
            case 0: {
                child.runDeferred();
                break;
            }
            default: {
                child.context.target.setEnabled(false);
            }
        }
    }
}
