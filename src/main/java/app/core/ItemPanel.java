/*
 * Holds a focus index and buttons; input is never consumed, and the constructors ignore their
 * arguments.
 */
package app.core;

public class ItemPanel {
    public int focusIndex;

    public Button3[] buttons;

    public boolean handleInput(KeyEvent2 arg0) {
        return false;
    }

    public ItemPanel() {
    }

    public ItemPanel(BattlePanel arg0, GameItem arg1, TimeSpan arg2, PokemonInstance arg3) {
    }
}
