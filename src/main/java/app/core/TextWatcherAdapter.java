/*
 * Slot5 entry carrying an index. On input events of type 1, it takes focus and writes that index
 * into its BattleScreen2's selectedIndex before the default handling runs.
 */
package app.core;

public final class TextWatcherAdapter extends Slot5 {

    public final int value;

    public TextWatcherAdapter(BattleScreen2 scene, int i) {
        super("", "");
        this.host = scene;
        this.value = i;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        if (event.type == 1) {
            DialogRegistry.focus(this);
            this.host.selectedIndex = this.value;
        }
        return super.handleInput(event);
    }

    public final BattleScreen2 host;
}
