/*
 * Builds a modal shop window with one button per item, a label area for item details, a buy button
 * and a balance label, and drives the selection from directional and confirm keys. The constructor
 * wires each item button and the buy button to TaskRunnable2 listeners. It also lays out the
 * scrolling item list in the left pane, while layoutContents places the other widgets at absolute
 * positions. selectedIndex is the shared cursor: handleInput moves it, and updateSelection clamps
 * it into the button range, fires the chosen button's change, focuses it and scrolls the list to
 * it.
 */
package app.core;

import java.util.ArrayList;

public final class MarketScreen extends WidgetBase2 implements DialogListener {

    public final MainHud owner;
    public final byte slot;
    public final Button3[] itemWidgets;
    /**
     * Cursor into itemWidgets; DOWN can briefly push it past the last index until updateSelection
     * clamps it back.
     */
    public byte selectedIndex;
    /**
     * Cleared by removeChild when that widget is removed, so it never points at a detached child.
     */
    public Widget focusedChild;
    public final ListWidget itemList;
    public final TextLabel3 titleLabel;
    public final Background leftPane;
    public final TextLabel3 priceLabel;
    public final TextLabel3 stockLabel;
    public final TextLabel3 extraLabel;
    public final Button3 buyButton;
    public final TextLabel3 footerLabel;
    public final Background labelArea;
    public ItemState pendingItem;

    public MarketScreen(final MainHud owner, final byte slot, final ArrayList items) {
        this.owner = owner;
        this.slot = slot;
        // The task handler gets this screen as its DialogListener callback.
        this.setHandler(new TaskRunner9(24, (DialogListener) this));
        ((Widget) this).fader = new ColorFader(new OwnerElapsedTimer(this), new ColorValue((byte) -1, (byte) -1, (byte) -1, (byte) -1));
        this.setStyleClass("gc-shop");
        this.setTitle(Strings2.get(0) + " PRIZE CORNER");
        this.setWindowStyle(1);
        this.modal = true;
        this.itemList = new ListWidget(null);
        this.itemList.setScrollbarPolicy(2);
        this.titleLabel = new TextLabel3(Strings2.get(1137));
        final Background scrollBg = new Background();
        final BaseChildGroup itemColumn = new NodeB(scrollBg);
        final BaseChildGroup buttonRow = new ParallelGroupLayout(scrollBg);
        this.priceLabel = new TextLabel3("");
        this.stockLabel = new TextLabel3("");
        this.extraLabel = new TextLabel3("");
        (this.buyButton = new Button3(Strings2.get(56))).setEnabled(false);
        // Footer text is formatted with "0" as its argument.
        this.footerLabel = new TextLabel3(Strings2.format(1925, "0"));
        // The buy listener captures this screen, its slot and the owner HUD.
        this.buyButton.addListener(new TaskRunnable2(this, slot, owner));

        // One button per item in list order; the array index is the position each item's listener
        // receives.
        this.itemWidgets = new MarketButton[items.size()];
        int idx = 0;
        for (final ItemState item : (ArrayList<ItemState>) items) {
            MarketButton btn;
            // Items carrying a unit reference get a 160x32 text button with the unit's name and a
            // 36x36 icon at offset 123,-7; other items build their own button from the ItemState.
            if (item.itemRef != null) {
                btn = new MarketButton("", 160, 32);
                btn.setStyleClass("market-button");
                final Unit3 ref = item.itemRef;
                btn.setText2(ref.getName(false));
                btn.sizer.setAtlasFrames(IconFactory.INSTANCE.getTiles((byte) 0, ref.unitId, false, false));
                btn.sizer.setOffset(123, -7);
                btn.sizer.setSize(36, 36);
                AppState.initPlatform();
                // The button's width and height fields are then overwritten with 320x64.
                btn.width = 320;
                btn.height = 64;
            } else {
                btn = new MarketButton(item, false);
            }
            // Each listener captures its item and its index cast to a byte.
            btn.addListener(new TaskRunnable2(this, item, (byte) idx, 1));
            this.itemWidgets[idx] = btn;
            ++idx;
        }
        // The same buttons go into both axis groups, so each has a place horizontally and
        // vertically: the column (one after another) down, as the up and down keys walk them, the
        // row (side by side, sharing one span) across.
        itemColumn.addWidgets(this.itemWidgets);
        buttonRow.addWidgets(this.itemWidgets);
        scrollBg.setHorizontalGroup(buttonRow);
        scrollBg.setVerticalGroup(itemColumn);
        // The item buttons scroll inside itemList instead of being added to the window directly.
        this.itemList.setContent(scrollBg);
        this.leftPane = new Background();
        // leftPane lays out itemList alone on both axes: vertically the list followed by a
        // flexible gap that takes up extra height, and horizontally the list in a single parallel
        // group.
        final BaseChildGroup lRow = new ParallelGroupLayout(this.leftPane);
        final BaseChildGroup lCol1 = new NodeB(this.leftPane);
        lCol1.addWidgets(new Widget[]{itemList});
        lCol1.addFlexibleGap();
        lRow.addGroups(new BaseChildGroup[]{lCol1});
        this.leftPane.setVerticalGroup(lRow);
        final BaseChildGroup lCol2 = new NodeB(this.leftPane);
        final BaseChildGroup lCol2Row = new ParallelGroupLayout(this.leftPane);
        lCol2Row.addWidgets(new Widget[]{itemList});
        lCol2.addGroups(new BaseChildGroup[]{lCol2Row});
        this.leftPane.setHorizontalGroup(lCol2);
        this.addChild(this.leftPane);
        final Background rightPane = new Background();
        (this.labelArea = new Background()).setStyleClass("label-area-market");
        final BaseChildGroup labelRow = new ParallelGroupLayout(this.labelArea);
        // Unlike the item list, the labels are parallel vertically and sequential horizontally, so
        // the three stand in one row from left to right.
        labelRow.addGroups(this.labelArea.createSequentialGroup(this.priceLabel), this.labelArea.createSequentialGroup(this.stockLabel), this.labelArea.createSequentialGroup(this.extraLabel));
        this.labelArea.setVerticalGroup(labelRow);
        final BaseChildGroup labelCol = new NodeB(this.labelArea);
        labelCol.addGroups(this.labelArea.createSequentialGroup(this.priceLabel), this.labelArea.createSequentialGroup(this.stockLabel), this.labelArea.createSequentialGroup(this.extraLabel));
        this.labelArea.setHorizontalGroup(labelCol);
        rightPane.setVerticalGroup(new ParallelGroupLayout(rightPane));
        rightPane.setHorizontalGroup(new NodeB(rightPane));
        final Background mainArea = new Background();
        this.footerLabel.setStyleClass("label");
        this.titleLabel.setStyleClass("label");
        // mainArea uses no groups; its children get absolute positions in layoutContents.
        mainArea.addChild(this.buyButton);
        mainArea.addChild(this.footerLabel);
        mainArea.addChild(this.titleLabel);
        mainArea.addChild(this.labelArea);
        this.addChild(mainArea);
        // Fills the balance label once at construction; later changes show only after another
        // refreshBalance call.
        this.refreshBalance();
    }

    @Override
    public final void onShow(final DrawContext e) {
        // Each time the screen is shown, the current selection is clamped and reapplied.
        this.updateSelection();
    }

    /**
     * Takes heldItem from the session's character, or 0 when there is no session or no character,
     * and formats it as the label text; for example, 12 becomes "12".
     */
    public final void refreshBalance() {
        final StringBuilder sb = new StringBuilder();
        final GameSession s = AppState.licenseState;
        short heldItem;
        if (s != null && s.character != null) {
            heldItem = s.character.heldItem;
        } else {
            heldItem = 0;
        }
        this.titleLabel.setText3(Strings2.format(1941, sb.append((int) heldItem).append("").toString()));
    }

    @Override
    public final void layoutContents() {
        // The window is fixed at 472x350 and children sit relative to left/top: the label area
        // starts at top+67 and is 200 tall, so it ends at top+267. The title and footer share the
        // row at top+298 (x offsets 200 and 370), and the buy button sits at top+310.
        this.setSize(472, 350);
        this.buyButton.setMinimumSize(250, 25);
        this.buyButton.setSize(250, 25);
        this.labelArea.setMinimumSize(260, 200);
        this.labelArea.setSize(260, 200);
        this.leftPane.setSize(170, 250);
        this.buyButton.setPosition(this.left + 200, this.top + 310);
        this.labelArea.setPosition(this.left + 200, this.top + 67);
        this.footerLabel.setPosition(this.left + 370, this.top + 298);
        this.titleLabel.setPosition(this.left + 200, this.top + 298);
        super.layoutContents();
    }

    @Override
    public final boolean removeChild(final Widget w) {
        if (w == this.focusedChild) {
            this.focusedChild = null;
        }
        return super.removeChild(w);
    }

    @Override
    public final boolean handleInput(final KeyEvent2 input) {
        // Only press events of the flagged type are handled here; other events and unmatched keys
        // fall through to the base handler, and each matched key returns true to consume the
        // event.
        if (ConversionUtils.isFlagEnabled(input.type)) {
            if (input.isPressed()) {
                final int keyCode = input.keyCode;
                if (DateFormats.matchesInput(keyCode, ActionTypes.UP)) {
                    // UP stops at index 0 but still consumes the key.
                    if (this.selectedIndex > 0) {
                        --this.selectedIndex;
                        this.updateSelection();
                    }
                    return true;
                }
                if (DateFormats.matchesInput(keyCode, ActionTypes.DOWN)) {
                    // DOWN increments with no bound check and relies on updateSelection to clamp;
                    // for example, with 3 items, index 2 becomes 3 and is clamped back to 2.
                    ++this.selectedIndex;
                    this.updateSelection();
                    return true;
                }
                if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM)) {
                    // Confirm dispatches the buy button's change directly.
                    this.buyButton.state.dispatchChange();
                    return true;
                }
                if (DateFormats.matchesInput(keyCode, ActionTypes.CANCEL)) {
                    // Cancel closes and forgets the owner's open list window, then sends the slot
                    // with the item count plus one, a value that no item index takes.
                    if (this.owner.listWindow != null) {
                        this.owner.listWindow.close();
                        this.owner.listWindow = null;
                    }
                    AppState.licenseState.sendFacing(this.slot, (byte) (this.itemWidgets.length + 1));
                    return true;
                }
            }
        }
        return super.handleInput(input);
    }

    public final void updateSelection() {
        // Clamps into 0..length-1. With no items, the first check sets -1 and the second sets 0,
        // so the bounds test below leaves target null and nothing happens.
        if (this.selectedIndex >= this.itemWidgets.length) {
            this.selectedIndex = (byte) (this.itemWidgets.length - 1);
        }
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        Button3 target;
        if (this.selectedIndex >= this.itemWidgets.length) {
            target = null;
        } else {
            target = this.itemWidgets[this.selectedIndex];
        }
        if (target != null) {
            // The target's change is dispatched, then it takes focus and the list scrolls it into
            // view.
            target.state.dispatchChange();

            DialogRegistry.requestFocus(target);
            this.itemList.scrollToChild(target);
        }
    }
}
