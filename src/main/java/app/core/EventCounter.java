/*
 * Counts events as errors or non-errors according to the data store's status, and sets bits in the
 * current session's lastSend flags. It does nothing while there is no session.
 */
package app.core;

public final class EventCounter extends KeyMap {
    public int errorCount;
    public int otherCount;

    @Override
    public final void recordEvent(final int n, final int n2) {
        final GameSession licenseState = AppState.licenseState;
        if (licenseState == null) {
            return;
        }
        // Event types 0 and 1 are counted only when KeyMap.findIndex finds key n2; all other types
        // are always counted.
        if ((n == 0 || n == 1) && KeyMap.findIndex(n2, false) < 0) {
            return;
        }
        if ((ServiceRegistry2.dataStore.flags & 0x800) != 0x0) {
            final GameSession gameSession = licenseState;
            gameSession.lastSend |= 0x200000;
        }
        if (ServiceRegistry2.dataStore.status == -1) {
            final GameSession gameSession2 = licenseState;
            gameSession2.lastSend |= 0x400000;
            ++this.errorCount;
        } else {
            ++this.otherCount;
        }
        // The counts start over every 100 counted events. If errors were the majority of that
        // window, for example 51 against 49, bit 0x20000000 is set before the reset; a 50–50 tie
        // sets nothing.
        if (this.errorCount + this.otherCount >= 100) {
            if (this.errorCount > this.otherCount) {
                final GameSession gameSession3 = licenseState;
                gameSession3.lastSend |= 0x20000000;
            }
            this.errorCount = 0;
            this.otherCount = 0;
        }
    }

    public EventCounter() {
        super(0);
    }
}
