package app.core;

/**
 * A battle action waiting in TileGameState.pendingActions until it is applied to the battle
 * screen. Subclasses override apply, or the same step under the name they use for it: apply
 * hands on to execute, execute to onEvent, onEvent to run and run to render.
 */
public abstract class BattleAction {
    public void apply(BattleScreen2 screen) {
        execute(screen);
    }

    public void execute(BattleScreen2 screen) {
        onEvent(screen);
    }

    public void onEvent(BattleScreen2 screen) {
        run(screen);
    }

    public void run(BattleScreen2 screen) {
        render(screen);
    }

    public void render(BattleScreen2 screen) {
    }
}
