package app.core;

/**
 * A battle step that redraws a unit whose level changed: its view is rebuilt from its state and
 * its slot told of the change.
 */
public final class UnitResetEvent extends Scene {
    public UnitResetEvent(BattleUnit unit) {
        super(unit);
    }

    @Override
    public Scene build() {
        this.owner.refreshModels();
        this.owner.unitSlot.notifyChanged();
        this.finished = true;
        return this;
    }
}
