package app.core;

/**
 * Posted when a unit's shown values change (kind 0 its action points, kind 2 its speed): the
 * active view redraws them on the game thread.
 */
public final class UnitTask implements Runnable {
    public final BattleUnit unit;
    public final ViewHost view;
    public final int kind;

    public UnitTask(BattleUnit unit, ViewHost view, int kind) {
        this.unit = unit;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.view.refresh();
    }
}
