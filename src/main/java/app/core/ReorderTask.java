package app.core;

/**
 * Shows a side's new slot order after ServerAction reordered its units: when the battle screen
 * runs it, the panel of each unit in its new slot is drawn anew. It is done at once.
 */
public final class ReorderTask extends SessionTimer2 {
    public final ServerAction action;
    public final BattleScreen2 screen;
    /** The side's units in their new slot order; empty slots are null. */
    public final BattleUnit[] units;

    public ReorderTask(ServerAction action, BattleScreen2 screen, BattleUnit[] units) {
        this.action = action;
        this.screen = screen;
        this.units = units;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final AppHelper getHandler() {
        return AppHelper.loggerDefault;
    }

    @Override
    public final void onTimeout() {
        for (BattleUnit unit : this.units) {
            if (unit != null) {
                this.screen.getSlotAt(unit.teamIndex, unit.positionIndex).updateDisplay();
            }
        }
    }
}
