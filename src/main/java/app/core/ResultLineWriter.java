package app.core;

/**
 * A battle step that brings a unit's status line up to date once the action before it has
 * played: the unit's slot panel shows its state again, and the step is queued on the field.
 * announce tells whether the result is new to this action; instant skips the wait for it.
 */
public final class ResultLineWriter extends SpellParticles {
    public final BattleScreen2 screen;
    public final boolean announce;
    public boolean instant;

    public ResultLineWriter(BattleScreen2 screen, BattleUnit unit, boolean announce) {
        super(unit);
        this.screen = screen;
        this.announce = announce;
    }

    @Override
    public Scene build() {
        BattleUnit unit = this.owner;
        BasePanel panel = this.screen.getSlotAt(unit.teamIndex, unit.positionIndex);
        if (panel != null) {
            panel.updateItemState(unit);
        }
        if (this.context != null) {
            this.context.perform("resultLine", 0.0F, unit, this.announce, this.instant);
        }
        this.finished = true;
        return this;
    }
}
