package app.core;

public final class TimedStateChange extends SessionTimer2 {
    public final BattleScreen2 owner;

    public final boolean forced;

    public final short level;

    public final String name;

    public TimedStateChange(BattleScreen2 owner, boolean forced, short level, String name) {
        this.owner = owner;
        this.forced = forced;
        this.level = level;
        this.name = name;
    }

    @Override
    public final AppHelper getHandler() {
        return AppHelper.timerDefault;
    }

    /**
     * Active only once more than 2000 ms have passed since lastActivity (when the timer was made).
     */
    @Override
    public final boolean isActive() {
        return System.currentTimeMillis() - this.lastActivity > 2000L;
    }

    /**
     * Casts owner to Battle. The tick time and finished flag are set before the tier, slots and
     * message.
     */
    @Override
    public final void onTimeout() {

        ((Battle) this.owner).lastTickTime = Clock2.now;

        ((Battle) this.owner).finished = this.forced;

        PlayerAction matchState = (PlayerAction) ((Battle) this.owner).battle;
        // The tier is clamped to the range 0..5
        matchState.tier = (byte) Math.max(0, Math.min(this.level, 5));

        this.owner.updateSlots(true);

        this.owner.showMessage(this.name);
    }
}
