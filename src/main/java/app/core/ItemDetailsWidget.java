package app.core;

/**
 * An item's details: its name over its description, shown in the shop's and the bag's dialogs.
 */
public class ItemDetailsWidget extends Widget {
    /** The item's name. */
    public final TextLabel3 nameLabel = new TextLabel3();

    /** The item's description. */
    public final TextLabel3 label = new TextLabel3();

    /** The item shown, or null for an empty cell. */
    public final ItemStack item;

    /** Run when the cell is touched (a points shop cell's preview, BuildTask); null for none. */
    public Runnable onClick;

    public ItemDetailsWidget() {
        this(null, false);
    }

    /** Shows the item's name and, when withDetails is set, its description; a null item shows nothing. */
    public ItemDetailsWidget(ItemStack item, boolean withDetails) {
        this.item = item;
        nameLabel.addStyleName("label-title");
        addChild(nameLabel);
        addChild(label);
        if (item != null) {
            nameLabel.setText(item.getName());
            if (withDetails) {
                label.setText(item.getDetails());
            }
        }
    }

    /** A touch on the cell (its press taken, then its release) runs its action, when it has one. */
    @Override
    public boolean handleInput(KeyEvent2 event) {
        if (this.onClick != null && (event.type == 3 || event.type == 4)) {
            if (event.type == 4) {
                this.onClick.run();
            }
            return true;
        }
        return super.handleInput(event);
    }
}
