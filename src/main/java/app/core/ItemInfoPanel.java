package app.core;

/**
 * An owned equipment item's panel: the avatar preview wearing the item (in the colour layer
 * given), with the item's category and variant choices, as AvatarItemPanel builds them.
 */
public class ItemInfoPanel extends AvatarItemPanel {
    public ActionButton getButton() {
        return button;
    }

    public String title;

    /** The item shown; null for a panel built empty. */
    public GameItem item;

    public ItemInfoPanel() {
    }

    /** The panel of an item in the colour layer given; the variant is the stack's (none for null). */
    public ItemInfoPanel(GameItem item, byte layer, Object variant) {
        this(item, layer, variant, false, false, "");
    }

    /**
     * The item must have an owner (its ItemDef). The layer goes to the previewer's current slot,
     * as the broker's preview does; the two flags and the text add nothing here.
     */
    public ItemInfoPanel(GameItem item, byte layer, Object variant, boolean flag1, boolean flag2, String text) {
        super(item.owner.category, item.owner.code);
        this.item = item;
        if (this.renderer.currentSlot != null) {
            this.renderer.slotLayers[this.renderer.currentSlot.id] = layer;
        }
    }
}
