package app.core;

/**
 * A battle step queued after TileAction kind 2's message (ActionCallback2 kind 16): the unit
 * takes the action's value (BattleUnit.setUnitId, as kind 21 sets it) and its slot panel shows
 * its stats again. source is the unit the step plays from.
 */
public final class GameContext extends Scene {
    public final BattleScreen2 screen;
    public final short value;

    public GameContext(BattleScreen2 screen, BattleUnit unit, short value, BattleUnit source) {
        super(unit);
        this.screen = screen;
        this.value = value;
        setSource(source);
    }

    @Override
    public Scene build() {
        BattleUnit unit = this.owner;
        unit.setUnitId(this.value);
        BasePanel panel = this.screen.getSlotAt(unit.teamIndex, unit.positionIndex);
        if (panel != null) {
            panel.rebuildStats();
        }
        this.finished = true;
        return this;
    }
}
