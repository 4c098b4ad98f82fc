package app.core;

import java.util.ArrayList;

/**
 * The inventory frame's panel of one item (InventoryTabbedFrame.showInfoPanel): the item's name
 * as its title, its description when showInfo is set, a button per party creature that uses the
 * item on it and a button that closes the panel (CreatureItemUseTask, with no creature for the
 * close). (ItemInfoPanel, the avatar preview of an equipment item, is another thing.)
 */
public class ItemDetailsPanel extends Widget {
    public final InventoryTabbedFrame owner;
    public final GameItem item;
    /** The slot the item stands in. */
    public final TimeSpan slot;
    public final TextLabel3 title;
    public final ActionButton button;
    /** One button per party creature, in slot order. */
    public final ArrayList<Button3> creatureButtons = new ArrayList<>();

    public ItemDetailsPanel(InventoryTabbedFrame owner, GameItem item, TimeSpan slot, boolean showInfo) {
        this.owner = owner;
        this.item = item;
        this.slot = slot;
        this.title = new TextLabel3(Strings2.get(item.nameId));
        addChild(this.title);
        if (showInfo) {
            addChild(new TextLabel3(item.buildDescription()));
        }
        SlotRegistry party = AppState.licenseState.primaryWindow;
        if (party != null) {
            for (PokemonInstance creature : party.getSlots()) {
                if (creature != null) {
                    Button3 use = new Button3(creature.getDisplayName());
                    // showInfo (the info entry's panel) is the use's deferred flag: it signals the item to the creature.
                    use.addListener(new CreatureItemUseTask(this, creature, owner, item, slot, showInfo));
                    this.creatureButtons.add(use);
                    addChild(use);
                }
            }
        }
        this.button = new ActionButton(Strings2.get(MessageKeys.CLOSE));
        this.button.addListener(new CreatureItemUseTask(this, null, owner, item, slot, showInfo));
        addChild(this.button);
    }

    /** The texts one under another, then the creatures' buttons and the close side by side. */
    @Override
    public void layout() {
        int y = 10;
        int x = 10;
        for (Widget child : this.children) {
            child.pack();
            if (child instanceof Button3) {
                child.setPosition(x, y);
                x += child.width + 5;
            } else {
                child.setPosition(10, y);
                y += child.height + 5;
            }
        }
    }

    /** The panel's button, which the frame focuses while the panel is open. */
    public ActionButton getButton() {
        return this.button;
    }
}
