package app.core;

/**
 * The scene InfoAction queues for all of a side's active units at once (message 200496). The
 * steps of its animation are not in the code, so it plays nothing and is done as soon as it is
 * built.
 */
public final class UnitGroupAction extends Scene {
    public UnitGroupAction(BattleUnit[] units) {
        setSources(units);
    }

    @Override
    public Scene build() {
        this.finished = true;
        return this;
    }
}
