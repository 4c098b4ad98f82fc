package app.core;

/**
 * The GM panel's search panel, shown in the panel while its search button is checked
 * (MainScene.header); the panel takes it off again when the button is unchecked. It finds a move
 * by the name typed (ItemRegistry.findByName) and offers its four flag pairs (FlagTask 0 to 3),
 * each showing the move's figures under that pair (applyFlag) in the panel's info line.
 */
public final class GmSearchPanel extends Background {
    /** The GM panel the search panel belongs to. */
    public final MainScene owner;

    /** The name of the move to find. */
    public final EditField field = new EditField(null);

    /** Finds the move named in the field. */
    public final Button3 searchButton = new Button3("Search");

    /** The move found (its name), or the figures the last flag pair showed. */
    public final TextLabel3 info = new TextLabel3("");

    /** The move's four flag pairs (FlagTask's modes, shown by their numbers: the code names none). */
    public final Button3[] flagButtons = new Button3[4];

    /** The move found; null before a search, or when none has the name. */
    public PokemonSpecies found;

    public GmSearchPanel(MainScene owner) {
        this.owner = owner;
        this.field.editable = true;
        this.searchButton.addListener(this::search);
        for (int mode = 0; mode < 4; mode++) {
            this.flagButtons[mode] = new Button3(String.valueOf(mode));
            this.flagButtons[mode].setActive(false);
        }
        setHorizontalGroup(createParallelGroup(createSequentialGroup(this.field, this.searchButton), this.info, createSequentialGroup((Object[]) this.flagButtons)));
        setVerticalGroup(createSequentialGroup(createParallelGroup(this.field, this.searchButton), this.info, createParallelGroup((Object[]) this.flagButtons)));
    }

    /** Finds the move of the name typed; its flag buttons act on it (none shown when no move has the name). */
    public void search() {
        this.found = ItemRegistry.getInstance().findByName(this.field.getText());
        this.info.setText3(this.found == null ? "" : this.found.getName());
        for (int mode = 0; mode < 4; mode++) {
            Button3 button = this.flagButtons[mode];
            button.state.value = null;
            button.setActive(this.found != null);
            if (this.found != null) {
                button.addListener(new FlagTask(this, this.found, mode));
            }
        }
        pack();
        invalidateLayout();
    }

    /**
     * A flag pair on the move: the move's target mode, category, accuracy and priority as the move
     * reads them with the first flag as boosted and the second as swapped (getTargetMode,
     * getCategory's code, getAccuracy, getPriority), shown in the search panel's info line.
     */
    public static void applyFlag(PokemonSpecies move, boolean boosted, boolean swapped) {
        GmSearchPanel panel = MainScene.instance == null ? null : MainScene.instance.header;
        if (panel != null) {
            panel.info.setText3(move.getName() + ": " + move.getTargetMode(boosted) + " " + move.getCategory(swapped).code + " "
                    + move.getAccuracy(boosted) + " " + move.getPriority(boosted));
        }
    }
}
