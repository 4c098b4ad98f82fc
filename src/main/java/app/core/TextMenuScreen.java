/*
 * Builds a message-box screen whose panel shows the NPC text, then one button per choice, with a
 * separate return button added after the panel. Each exit ends the task through finish with a byte
 * index: a choice button passes its array position, while the return button and the cancel key
 * pass -1. The screen never reports itself as ready or finished: isReady and isFinished both
 * return false.
 */
package app.core;

/**
 * An NPC's text menu (MessageDispatcher, the server's request): its text, a label, and one button
 * per creature offered. A button finishes with that creature's index, the return button with -1.
 */
public final class TextMenuScreen extends AbstractTask2 {
    public final Background panel;
    public final String label;
    public final SlotRegistry window;
    public final PokemonInstance[] choices;
    public final TextButton returnButton;

    public TextMenuScreen(byte type, String text, MaterialType material, SlotRegistry window, String label, PokemonInstance[] choices) {
        super(type, material);
        this.label = label;
        this.window = window;
        this.choices = choices;
        this.setStyle("messagebox");
        this.panel = new Background();
        this.panel.setStyle("npc-interaction-panel");
        this.panel.addChild(new TextLabel3(text));
        if (choices != null) {
            for (byte i = 0; i < choices.length; i++) {
                PokemonInstance choice = choices[i];
                // A null entry still gets a button, labelled "-", so button positions keep
                // matching array indices.
                Button3 button = new Button3(choice != null ? choice.getDisplayName() : "-");
                // The index is copied into a local so that each listener captures its own value.
                byte index = i;
                button.addListener(() -> this.finish(index));
                this.panel.addChild(button);
            }
        }
        this.returnButton = new TextButton(Strings2.get(MessageKeys.RETURN).toUpperCase());
        this.returnButton.setStyle("battle-button-return");
        this.returnButton.addListener(() -> this.finish((byte) -1));
        this.addChild(this.panel);
        this.addChild(this.returnButton);
    }

    @Override
    public boolean isValidIndex(int keyCode) {
        // Cancel finishes with -1, as the return button does.
        if (DateFormats.matchesInput(keyCode, ActionTypes.CANCEL)) {
            this.finish((byte) -1);
        }
        // Every key is reported as handled, whether it is cancel or not.
        return true;
    }

    @Override
    public void setRange(int start, int end) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
