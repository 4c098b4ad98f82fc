/*
 * Builds a draggable popup that describes one game item and centers itself on screen. Before
 * building, it removes an ItemWidget already on the HUD. The popup holds an icon with the item's
 * name, a hidden description label and a button. When the item has an owner, it also holds an
 * ItemInfoPanel and that panel's two combo boxes. The panel's children go both into a NodeB group,
 * finished and set as the layout, and into a ParallelGroupLayout set as the horizontal group. Both
 * groups hold the same children in the same order.
 */
package app.core;

public final class ItemWidget extends DraggableView {
    public final Background panel;

    public ItemWidget(final MainHud mainHud, GameItem gameItem, byte b) {
        super();
        if (ItemTooltipUtil.hasChildOfType(mainHud, ItemWidget.class))
            ItemTooltipUtil.findChildOfType(mainHud, ItemWidget.class).remove();
        setName("item-widget");
        panel = new Background();
        panel.setName("item-panel");
        final ForwardingFilter forwardingFilter = new ForwardingFilter(this);
        forwardingFilter.setText(Strings2.get(gameItem.nameId));
        forwardingFilter.model.setRegions(TileCache.instance.resolve(gameItem, false));
        forwardingFilter.model.setSize(24, 24);
        forwardingFilter.invalidate();
        final LabelFilter labelFilter = new LabelFilter(this, Formatter.describe(gameItem, (byte) -1, null, false, false));
        labelFilter.visible = false;
        final Button3 button = new Button3(Strings2.get(65));
        button.addListener(new DispatchTask24(8, this));
        // The info panel exists only for items with an owner; b is passed straight to it.
        final ItemInfoPanel itemInfoPanel = (gameItem.owner != null) ? new ItemInfoPanel(gameItem, b, null, false, false, "") : null;
        final BaseChildGroup rootLayout;
        if (itemInfoPanel != null) {
            final BaseChildGroup groupLayout = new NodeB(panel);
            groupLayout.add(forwardingFilter);
            groupLayout.add(itemInfoPanel);
            groupLayout.add(labelFilter);
            final ComboBox variantList = itemInfoPanel.variantList;
            groupLayout.add(variantList);
            final ComboBox itemList = itemInfoPanel.itemList;
            groupLayout.add(itemList);
            groupLayout.add(button);
            groupLayout.finish();
            panel.setLayout(groupLayout);
            rootLayout = new ParallelGroupLayout(panel);
            rootLayout.add(forwardingFilter);
            rootLayout.add(itemInfoPanel);
            rootLayout.add(labelFilter);
            rootLayout.add(variantList);
            rootLayout.add(itemList);
        } else {
            final BaseChildGroup groupLayout = new NodeB(panel);
            groupLayout.add(forwardingFilter);
            groupLayout.add(labelFilter);
            groupLayout.add(button);
            groupLayout.finish();
            panel.setLayout(groupLayout);
            rootLayout = new ParallelGroupLayout(panel);
            rootLayout.add(forwardingFilter);
            rootLayout.add(labelFilter);
        }
        // The button is added last in both branches, so it is added once here after the branch.
        rootLayout.add(button);
        panel.setHorizontalGroup(rootLayout);
        addChild(panel);
    }

    @Override
    public final void layout() {
        invalidate();
        final Background panel = this.panel;
        panel.invalidate();
        // The panel is invalidated before its width and height are read. For example, a screen 800
        // wide with a panel 200 wide gives x = 300.
        setPosition((ItemSlotWidget.screenWidth() - panel.width) / 2, (ItemSlotWidget.screenHeight() - panel.height) / 2);
        invalidate();
    }
}
