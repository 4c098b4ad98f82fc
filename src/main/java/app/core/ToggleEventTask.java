/*
 * Runnable that sends a FlagMessage over the license state's connection with the captured value as
 * its duration, then calls MainHud.instance.toggleBaseFrame(false). Mode 0 sends enabled true and
 * every other mode sends enabled false; both branches make the same HUD call.
 */
package app.core;

public final class ToggleEventTask implements Runnable {
    public final int mode;
    public final PagerView owner;
    public final short value;

    public ToggleEventTask(PagerView owner, short value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        PagerView owner = this.owner;
        short value = this.value;

        switch (mode) {
            case 0: {
                ClientConnection2 connection = AppState.licenseState.connection;
                FlagMessage packet = new FlagMessage();
                packet.enabled = true;
                packet.duration = value;
                connection.sendPacket(packet);
                // owner.getClass() throws NullPointerException for a null owner, but only after
                // the packet has been sent.
                owner.getClass();
                MainHud.instance.toggleBaseFrame(false);
            }
            return;
            // Any mode other than 0, negative values included, lands here.
            default: {
                ClientConnection2 connection = AppState.licenseState.connection;
                FlagMessage packet = new FlagMessage();
                packet.enabled = false;
                packet.duration = value;
                connection.sendPacket(packet);
                owner.getClass();
                MainHud.instance.toggleBaseFrame(false);
            }
            return;
        }
    }
}
