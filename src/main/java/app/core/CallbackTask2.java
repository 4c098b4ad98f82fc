package app.core;

public final class CallbackTask2 implements Runnable {

    /**
     * Unused.
     */
    public final int index;
    public final Background owner;

    public CallbackTask2(Background owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int index = this.index;
        this.owner.invalidate();
    }
}
