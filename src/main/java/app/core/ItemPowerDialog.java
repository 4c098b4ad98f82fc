package app.core;

/**
 * The dialog EngineConfig opens when an item with a sub-type (subType > 0) is used on a creature
 * (MainHud.powerDialog): the item and the creature's stats. The code shows nothing more of it, so
 * it names the item and closes on its button.
 */
public final class ItemPowerDialog extends ViewBase2 implements DialogListener {
    /** The item used. */
    public final ItemEntry entry;

    /** The stats of the creature it is used on. */
    public final PetStats stats;

    public ItemPowerDialog(ItemEntry entry, PetStats stats) {
        super(false, false);
        setStyle("confirm-widget");
        this.entry = entry;
        this.stats = stats;
        Background panel = new Background();
        panel.setStyle("confirm-panel");
        TextLabel3 title = new TextLabel3(Strings2.get(entry.info.nameId));
        title.setStyle("label-title");
        panel.addChild(title);
        Button3 close = new Button3(Strings2.get(MessageKeys.BUTTON_CANCEL));
        close.addListener(this::dismiss);
        panel.addChild(close);
        addChild(panel);
    }
}
