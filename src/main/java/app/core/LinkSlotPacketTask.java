/*
 * When run, sends one packet carrying the owner widget's slot key over the session connection.
 * Mode 0 sends a BufferWriterTask, and every other mode sends a BufferWriter6.
 */
package app.core;

public final class LinkSlotPacketTask implements Runnable {
    public final int mode;
    public final LinkSlotWidget owner;

    public LinkSlotPacketTask(LinkSlotWidget linkSlotWidget, int i) {
        this.mode = i;
        this.owner = linkSlotWidget;
    }

    @Override
    public final void run() {
        int i = this.mode;
        LinkSlotWidget linkSlotWidget = this.owner;
        switch (i) {
            case 0: {
                // The session and the slot key are read when run executes, not when the task is
                // built.
                GameSession appState = AppState.licenseState;
                TimeSpan duration = linkSlotWidget.slot.key;
                appState.connection.sendPacket(new BufferWriterTask(duration));
                return;
            }
            default: {
                GameSession appState = AppState.licenseState;
                TimeSpan duration = linkSlotWidget.slot.key;
                appState.connection.sendPacket(new BufferWriter6(duration));
                return;
            }
        }
    }
}
