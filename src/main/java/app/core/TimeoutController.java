/*
 * Timeout for a BattleScreen2 target, set once more than 1500 ms have passed since lastActivity;
 * isActive runs that check before it reports timedOut. For a Battle target, the first check clears
 * its message and sets pendingBonus to -1 on timeout or to defaultValue otherwise, and sent stops
 * this from repeating.
 */
package app.core;

public final class TimeoutController extends SessionTimer2 {
    public BattleScreen2 target;
    public short defaultValue;
    public boolean sent;
    public boolean timedOut;

    @Override // app.core.SessionTimer2
    public final AppHelper getHandler() {
        return AppHelper.timerDefault;
    }

    @Override // app.core.SessionTimer2
    public final boolean isActive() {
        onTimeout();
        return this.timedOut;
    }

    @Override // app.core.SessionTimer2
    public final void onTimeout() {
        BattleScreen2 challenge;
        if (System.currentTimeMillis() - this.lastActivity > 1500) {
            // timedOut is never cleared here, so after one timeout it stays true.
            this.timedOut = true;
        }
        challenge = this.target;
        if (!(challenge instanceof Battle)) {
            return;
        }
        if (!this.sent) {
            challenge.showMessage("");
            ((Battle)challenge).pendingBonus = this.timedOut ? -1 : (short)this.defaultValue;
            this.sent = true;
        }
    }
}
