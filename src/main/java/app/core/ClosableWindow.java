/*
 * A PatternBuilderA that, when released, first runs the base release and then removes its parent
 * unit from the active tile controller, if there is one.
 */
package app.core;

public final class ClosableWindow extends PatternBuilderA {
    public final BattleUnit parentWindow;

    public ClosableWindow(BattleUnit content, BattleUnit parent) {
        super(content);
        parentWindow = parent;
    }

    @Override
    public final void release() {
        super.release();
        TileGameState v = AppState.activeController;
        if (v != null) {
            v.removeTile(parentWindow);
        }
    }
}
