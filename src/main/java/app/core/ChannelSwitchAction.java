/*
 * Runnable that calls switchChannel on its menu with 1 when its index is 0 and with 0 for any
 * other index, so indexes 0 and 1 form an on and off pair.
 */
package app.core;

/**
 * Toggle task - switches channel state.
 */
public final class ChannelSwitchAction implements Runnable {
    public final int index;
    public final ChannelSwitchMenu target;

    public ChannelSwitchAction(ChannelSwitchMenu target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                this.target.switchChannel((byte) 1);
                return;
            }
            default:
                this.target.switchChannel((byte) 0);
                return;
        }
    }
}
