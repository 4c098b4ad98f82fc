/*
 * Timer action that, when it fires, writes a stored byte into one of four counters of a BattleUnit
 * and then redraws the battle screen. field picks the counter: 0 shield, 1 attack, 2 speed, any
 * other value crit. field also decides whether the timer must wait for the screen to be
 * interactive.
 */
package app.core;

public final class ConfigAction extends SessionTimer2 {
    public final int field;
    public final BattleScreen2 handler;
    public final BattleUnit state;
    public final byte value;

    public ConfigAction(BattleScreen2 handler, BattleUnit state, byte value, int field) {
        super();
        this.field = field;
        this.handler = handler;
        this.state = state;
        this.value = value;
    }

    @Override
    public final AppHelper getHandler() {
        return AppHelper.timerDefault;
    }

    @Override
    public final boolean isActive() {
        // Selector 0 is always active; every other selector reports active only while the screen
        // is interactive.
        final BattleScreen2 handler2 = this.handler;
        switch (this.field) {
            case 0:
                return true;
            case 1:
                return handler2.isInteractive();
            case 2:
                return handler2.isInteractive();
            default:
                return handler2.isInteractive();
        }
    }

    @Override
    public final void onTimeout() {
        int i2 = this.field;
        final BattleScreen2 handler2 = this.handler;
        byte b = this.value;
        BattleUnit state2 = this.state;
        switch (i2) {
            case 0:
                state2.unitCounters.shieldCounter = b;
                handler2.updateSlots(true);
                return;
            case 1:
                state2.unitCounters.attackCounter = b;
                handler2.refresh();
                return;
            case 2:
                state2.unitCounters.speedCounter = b;
                handler2.refresh();
                return;
            // The crit case updates slots while holding the screen's monitor, then calls
            // queueVolume at most once per 100 ticks of Clock2.now, shared through
            // ContestSkillHandler.lastSkillTime: with the last time at 1000, a firing at 1050
            // queues nothing, and one at 1101 queues and stores 1101.
            default:
                state2.unitCounters.critCounter = b;
                synchronized (handler2) {
                    handler2.updateSlots(true);
                }
                long j = Clock2.now;
                long j2 = ContestSkillHandler.lastSkillTime;
                if (j - j2 > 100L) {
                    ContestSkillHandler.lastSkillTime = j;
                    AppState.accountStore.queueVolume((byte) 1, (short) 36, false);
                }
                return;
        }
    }
}
