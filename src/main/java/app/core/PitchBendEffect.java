/*
 * Timer callback that clamps the stored bend, writes it into the channel's counters and refreshes
 * the view's slots while holding the view's lock. It reports itself active while the view is
 * interactive.
 */
package app.core;

public final class PitchBendEffect extends SessionTimer2 {
    public BattleUnit channel;
    public short bendAmount;
    public BattleScreen2 view;

    public PitchBendEffect() {
    }

    @Override
    public final void onTimeout() {
        // The bend is kept within -160..160, so 200 becomes 160 and -300 becomes -160.
        if (bendAmount > 160) bendAmount = 160;
        if (bendAmount < -160) bendAmount = -160;
        channel.unitCounters.pitchBend = bendAmount;
        BattleScreen2 screen = view;
        synchronized (screen) {
            screen.updateSlots(true);
        }
    }

    @Override
    public final AppHelper getHandler() {
        return AppHelper.timerDefault;
    }

    @Override
    public final boolean isActive() {
        return view.isInteractive();
    }
}
