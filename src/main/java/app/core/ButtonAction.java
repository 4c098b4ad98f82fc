package app.core;

/**
 * A button's or a finished message's action, chosen by kind. On a battle screen: 3 (the fight
 * button) sends the picks, 4 (the sheet) shows or hides the battle layer, 5 (return) takes back
 * the last pick; 0, 1 and 6 end a message with nothing more to do. On a window: it closes it.
 */
public class ButtonAction implements Runnable {
    public final Object target;
    public final int kind;

    public ButtonAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!(target instanceof BattleScreen3)) {
            ((Widget) target).close();
            return;
        }
        BattleScreen3 screen = (BattleScreen3) target;
        switch (kind) {
            case 3:
                screen.submitSwitchChoice();
                return;
            case 4:
                screen.battleLayer.setVisible(!screen.battleLayer.isVisible());
                return;
            case 5:
                if (!screen.pendingPokemon.isEmpty()) {
                    screen.pendingPokemon.pop();
                    screen.updatePokemonButtons();
                }
                return;
            default:
                return;
        }
    }
}
