package app.core;

public final class GameScreen3 extends BaseContainer implements DialogListener {
    public TableWidget2 table;
    public Widget card;
    public Button3 label;
    public Button3 badge;

    public GameScreen3(boolean firstOption, boolean secondOption) {
        super(firstOption, secondOption);
    }

    @Override
    public final void refresh() {
        // Content is cleared first so layoutContent does not add to the previous content.
        // Alignment2 is set after layout.
        table.clearContent();
        layoutContent();
        table.setAlignment(Alignment2.CENTER);
    }

    @Override
    public final void onClose() {
        super.onClose();
        DialogRegistry.setVisible(this, false);
        // card may be null, and only a card that was set is released.
        if (card != null) {
            DialogRegistry.release(card);
        }
    }
}
