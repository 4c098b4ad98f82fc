/*
 * Runnable that performs a queued action on a BrokerWindow. Mode 0 closes the window; any other
 * mode sends a NoOpBufferHandler packet over the license connection.
 */
package app.core;

public final class DeferredAction16
implements Runnable {
    public final int mode;
    public final BrokerWindow owner;

    public DeferredAction16(BrokerWindow brokerWindow, int n) {
        this.mode = n;
        this.owner = brokerWindow;
    }

    @Override
    public final void run() {
        int n = this.mode;
        BrokerWindow brokerWindow = this.owner;
        switch (n) {
            default: {
                // Non-zero modes do nothing unless tab index 5 is selected at the moment the
                // action runs.
                if (brokerWindow.tabs.getSelectedIndex() != 5) break;
                AppState.licenseState.connection.sendPacket(new NoOpBufferHandler());
                break;
            }
            case 0: {
                brokerWindow.close();
                break;
            }
        }
    }
}
