package app.core;

/**
 * The inventory frame's popup for an item offered to a target (InventoryTabbedFrame.dispatch):
 * the item's name as header, and its buttons, of which selectedIndex is focused; the button
 * closes the popup through the frame.
 */
public class ItemPopup extends Widget {
    public Button3[] buttons;

    public int selectedIndex;

    public TextLabel3 header;

    public InventoryTabbedFrame owner;
    public GameItem item;
    /** The slot the item stands in, and the creature it is offered to. */
    public TimeSpan slot;
    public PokemonInstance target;

    public ItemPopup() {
        this.buttons = new Button3[0];
        this.header = new TextLabel3();
    }

    public ItemPopup(InventoryTabbedFrame owner, GameItem item, TimeSpan slot, PokemonInstance target) {
        this.owner = owner;
        this.item = item;
        this.slot = slot;
        this.target = target;
        this.header = new TextLabel3(Strings2.get(item.nameId));
        addChild(this.header);
        Button3 close = new Button3();
        close.addListener(() -> owner.reset());
        addChild(close);
        this.buttons = new Button3[] {close};
    }

    /** Hands a key to the focused button. */
    public void handleKey(KeyEvent2 event) {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.buttons.length) {
            this.buttons[this.selectedIndex].handleInput(event);
        }
    }
}
