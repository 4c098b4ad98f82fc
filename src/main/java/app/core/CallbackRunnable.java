/*
 * Runnable that calls onEvent(null) on its Callback9 owner when run; both index branches make the
 * same call, so index never changes what runs.
 */
package app.core;

public final class CallbackRunnable implements Runnable {
    public final int index;
    public final Callback9 owner;

    public CallbackRunnable(Callback9 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(this.index) {
            case 0:
                this.owner.onEvent(null);
                break;
            default:
                this.owner.onEvent(null);
        }

    }
}
