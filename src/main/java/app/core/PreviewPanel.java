/*
 * Builds a preview panel for a game item. Pairs of item buttons and tooltip lines, plus each line
 * of the item's description, go into a DialogLayoutPanel placed above the inherited label, icon,
 * extra button, variant and item lists and the two buttons. Vertical and horizontal groups are
 * built separately, with the colour dialog included only while it is visible. A navigation graph
 * chains the focusable controls, and onShow sizes and centres the panel.
 */
package app.core;

public final class PreviewPanel extends AvatarItemPanel {
    public static final int INDEX_NONE = 0;
    public final SpriteLabel[] segments;
    public final TextLabel3[] labels;

    public PreviewPanel(AuctionScreen auctionScreen, UnitStats sizeIndexes, ItemGroup2 group, GameItem gameItem, byte b, Button3 button) {
        super(gameItem.owner.category, gameItem.owner.code);
        setTag("previewwidget");
        this.titleBar = new Background();
        this.colorDialog.setActive(false);
        // The slot layer is written only when the renderer has a current slot, whose id indexes
        // slotLayers.
        if (!(this.renderer.currentSlot == null)) {
            this.renderer.slotLayers[this.renderer.currentSlot.id] = b;
        }
        DialogLayoutPanel dialogLayoutPanel = new DialogLayoutPanel();
        this.segments = ItemTooltipUtil.createItemButtons(gameItem);
        this.labels = ItemTooltipUtil.buildTooltipLines(gameItem);
        int i = 0;
        // Segments and labels are paired by index, so there must be at least as many labels as
        // segments.
        while (i < this.segments.length) {
            dialogLayoutPanel.applyLayouts(this.segments[i], this.labels[i]);
            i++;
        }
        String buildDescription = gameItem.buildDescription();
        if (buildDescription.length() > 0) {
            int i2 = 0;
            // Each line is trimmed and added as its own label. A whitespace-only description still
            // passes the length check and adds one empty label.
            String[] split = buildDescription.toString().trim().split("\n");
            int length = split.length;
            while (i2 < length) {
                dialogLayoutPanel.applyLayouts(new TextLabel3(split[i2].trim()));
                i2++;
            }
        }
        this.leftButton.addListener(new ActionRunnable8(this, group, auctionScreen, button, gameItem, sizeIndexes, 0));
        this.rightButton.setText2(Strings2.get(65));
        this.rightButton.addListener(new DispatchTask20(this, 27, button));
        addChild(this.titleBar);
        Background background = this.titleBar;
        BaseChildGroup vertical = DuelUtils.newVerticalGroup(background, background);
        BaseChildGroup[] baseChildGroupArr = new BaseChildGroup[8];
        baseChildGroupArr[0] = this.titleBar.wrap(dialogLayoutPanel);
        BaseChildGroup gap = new ParallelGroupLayout(this.titleBar);
        gap.setSpacing(50);
        baseChildGroupArr[1] = gap;
        // With the colour dialog hidden, this slot of the vertical sequence is null.
        baseChildGroupArr[2] = this.colorDialog.visible ? this.titleBar.wrap(this.colorDialog) : null;
        baseChildGroupArr[3] = this.titleBar.wrap(this.labelView, this.iconGroup);
        baseChildGroupArr[4] = this.titleBar.wrap(this.extraButton);
        baseChildGroupArr[5] = this.titleBar.wrap(this.variantList);
        baseChildGroupArr[6] = this.titleBar.wrap(this.itemList);
        baseChildGroupArr[7] = this.titleBar.place(this.leftButton, this.rightButton);
        vertical.setChildren(baseChildGroupArr);
        background.setVerticalGroup(vertical);
        Background background2 = this.titleBar;
        BaseChildGroup horizontal = DuelUtils.newHorizontalGroup(background2, background2);
        BaseChildGroup[] baseChildGroupArr2 = new BaseChildGroup[2];
        BaseChildGroup colorColumn = null;
        if (this.colorDialog.visible) {
            colorColumn = new NodeB(this.titleBar);
            colorColumn.warnUselessGap();
            colorColumn.add(this.colorDialog);
            colorColumn.warnUselessGap();
        }
        baseChildGroupArr2[0] = colorColumn;
        BaseChildGroup spaced = new NodeB(this.titleBar);
        spaced.setSpacing(300);
        Background background3 = this.titleBar;
        BaseChildGroup rows = DuelUtils.newHorizontalGroup(background3, background3);
        BaseChildGroup[] rowItems = new BaseChildGroup[6];
        rowItems[0] = this.titleBar.place(dialogLayoutPanel);
        BaseChildGroup place = this.titleBar.place(this.labelView);
        place.warnUselessGap();
        place.add(this.iconGroup);
        rowItems[1] = place;
        rowItems[2] = this.titleBar.place(this.extraButton);
        rowItems[3] = this.titleBar.place(this.variantList);
        rowItems[4] = this.titleBar.place(this.itemList);
        rowItems[5] = this.titleBar.wrap(this.leftButton, this.rightButton);
        rows.setChildren(rowItems);
        spaced.addGroup(rows);
        baseChildGroupArr2[1] = spaced;
        horizontal.setChildren(baseChildGroupArr2);
        background2.setHorizontalGroup(horizontal);
        // The right button's state gets a code-12 task, and focus moves in the chain order: icon,
        // extra button, variant list, item list, left button, right button.
        TaskGraph graph = new TaskGraph(this);
        graph.scheduleRunnable(new DispatchTask24(12, this.rightButton.state));
        graph.scheduleFor(this.rightButton);
        graph.chainOf(this.iconGroup, this.extraButton, this.variantList, this.itemList, this.leftButton, this.rightButton);
        setNavigation(graph);
        AppState.initPlatform();
        int length2 = this.segments.length;
        int k = 0;
        while (k < length2) {
            // Every segment's model scale is set to 2 after the layout is built.
            this.segments[k].model.scale = 2.0F;
            k++;
        }
    }

    /** Lays itself out as it is put on screen, as PreviewPage does (the first commit names it onRelease). */
    @Override
    public final void onShow() {
        // The inner title bar is relaid out and packed before the panel itself in each step.
        this.titleBar.relayout();
        relayout();
        // It takes its layout's size before it is centred (as SteppedAmountDialog's refresh packs its panel).
        this.titleBar.pack();
        pack();
        alignWithOffset(Alignment2.CENTER, INDEX_NONE, INDEX_NONE);
    }
}
