package app.core;

/**
 * One item attached to the mail the mail window shows: its icon and the button that takes it
 * (ActionTask16 kind 0). An item already taken, or one in someone else's mail, shows with its
 * button off.
 */
public class ListItemBinder {
    public BattleSetupScreen owner;

    /** The attached item. */
    public GameObject model;

    /** The item's icon. */
    public Widget contentView;

    /** The button that takes the item. */
    public Button3 buttonView;

    public ListItemBinder(BattleSetupScreen owner, GameObject model, boolean foreign) {
        this.owner = owner;
        this.model = model;
        ItemSlotPanel icon = new ItemSlotPanel();
        if (model.anchor == Level3.FIRST && model.slot != null) {
            icon.setItem((byte) 0, ((Number) model.slot).shortValue(), ((Number) model.speed).shortValue());
        }
        this.contentView = icon;
        this.buttonView = new Button3(Strings2.get(5843));
        this.buttonView.setClickListener(new ActionTask16(this, model, 0));
        this.buttonView.setEnabled(!foreign && !model.isClaimed());
    }
}
