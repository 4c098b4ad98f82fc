package app.core;

/**
 * Shows an NPC the player's creature it asked about (MessageDispatcher, the server's request on
 * the party's creature): the creature's name and a return button, which finishes with -1.
 */
public final class PokemonInfoScreen extends AbstractTask2 {
    public final PokemonInstance pokemon;
    public final Background panel;
    public final TextButton returnButton;

    public PokemonInfoScreen(byte type, PokemonInstance pokemon) {
        // The caller passes no request kind; it answers as the NPC dialog does (KIND_13).
        super(type, MaterialType.KIND_13);
        this.pokemon = pokemon;
        this.setStyle("messagebox");
        this.panel = new Background();
        this.panel.setStyle("npc-interaction-panel");
        this.panel.addChild(new TextLabel3(pokemon.getDisplayName()));
        this.returnButton = new TextButton(Strings2.get(MessageKeys.RETURN).toUpperCase());
        this.returnButton.setStyle("battle-button-return");
        this.returnButton.addListener(() -> this.finish((byte) -1));
        this.addChild(this.panel);
        this.addChild(this.returnButton);
    }

    @Override
    public boolean isValidIndex(int keyCode) {
        if (DateFormats.matchesInput(keyCode, ActionTypes.CANCEL)) {
            this.finish((byte) -1);
        }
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
