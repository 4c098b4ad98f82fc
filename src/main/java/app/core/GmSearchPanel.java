package app.core;

/**
 * The GM panel's search panel, shown in the panel while its search button is checked
 * (MainScene.header); the panel takes it off again when the button is unchecked.
 */
public final class GmSearchPanel extends Widget {
    /** The GM panel the search panel belongs to. */
    public final MainScene owner;

    public GmSearchPanel(MainScene owner) {
        this.owner = owner;
    }
}
