/*
 * Battle item menu that groups the active slot table's entries into ranked per-category lists. It
 * shows one category at a time with left and right paging, and sends a chosen item through a
 * confirmation or straight to the battle screen. The constructor builds groupsByCategory from one
 * table snapshot. setActive filters those lists against a fresh snapshot and calls selectCategory,
 * which rebuilds the entry widgets and restores the selection. showDetail and dispatch replace the
 * layout with a single sub-panel, and the static pendingTarget set by sendPacket reopens the last
 * used item's category and row.
 */
package app.core;

import java.util.Comparator;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class BattlePanel extends Background implements PacketHandler2 {
    public final Button3 secondaryButton;
    public final ScrollArea layout;
    public final SpriteLabel itemPreview;
    public final FlagEnum battleKey;
    public final TextLabel3 headerLabel;
    /**
     * Open detail sub-panel, or null while the list is shown; handleMenuInput forwards keys to it
     * unless an item panel is open.
     */
    public DetailPanel detailPanel;
    public final TableWidget2 dialog;
    public final Button3 leftButton;
    public Direction2 category;
    /**
     * Fixed list built from Direction2.DISPLAY_ORDER; a category's position in it decides whether
     * the left and right buttons are enabled.
     */
    public List categories;
    /**
     * Widgets for the current category's visible entries, rebuilt by selectCategory; may be empty.
     */
    public EntryWidget[] entries;
    /**
     * Index into entries; left at 0 when the category shows nothing, which updateSelection treats
     * as no selection because 0 is not below length 0.
     */
    public int selectedIndex;
    public final Button3 primaryButton;
    public final TextLabel3 titleLabel;
    public final Button3 rightButton;
    /**
     * Maps each Direction2 value to a list of RankedEntry2, one per distinct item info, in natural
     * order; built in the constructor and filtered again by setActive.
     */
    public final EnumMap groupsByCategory;
    /**
     * Open item sub-panel; it takes key input ahead of detailPanel.
     */
    public ItemPanel itemPanel;
    /**
     * Static, so shared by every BattlePanel: the item last used through sendPacket, kept until
     * selectCategory fails to find it in the category it shows.
     */
    public static GameItem pendingTarget;
    public final BattleScreen2 battle;

    static {
        // Touching the display order initializes Direction2 together with this class.
        final Direction2 firstCategory = Direction2.DISPLAY_ORDER[0];
    }

    /**
     * Restores the list layout of title row, scroll area and dialog table; setActive calls it to
     * discard whatever layout a sub-panel put in place.
     */
    public final void rebuildLayout() {
        final ParallelGroupLayout parallelGroupLayout = new ParallelGroupLayout(this);
        final NodeB nodeB = new NodeB(this);
        nodeB.addGroup(this.layoutOf(this.leftButton, this.titleLabel, this.rightButton));
        nodeB.addGroup(this.layout);
        parallelGroupLayout.addGroup(nodeB);
        parallelGroupLayout.addGroup(this.dialog);
        this.setHorizontalGroup(parallelGroupLayout);
        AppState.initPlatform();
        final NodeB nodeB2 = new NodeB(this);
        final ParallelGroupLayout parallelGroupLayout2 = new ParallelGroupLayout(this);
        final NodeB nodeB3 = new NodeB(this);
        // On this axis the title row pins the left button left, the title centred and the right
        // button right, with flexible gaps between them.
        nodeB3.addAligned(Alignment2.LEFT, this.leftButton);
        nodeB3.addFlexibleGap();
        nodeB3.addAligned(Alignment2.CENTER, this.titleLabel);
        nodeB3.addFlexibleGap();
        nodeB3.addAligned(Alignment2.RIGHT, this.rightButton);
        parallelGroupLayout2.addGroup(nodeB3);
        parallelGroupLayout2.addAligned(Alignment2.FILL, this.layout);
        nodeB2.addGroup(parallelGroupLayout2);
        nodeB2.addAligned(Alignment2.FILL, this.dialog);
        nodeB2.addFlexibleGap();
        nodeB2.addFlexibleGap();
        this.setVerticalGroup(nodeB2);
    }

    /**
     * A null category is ignored and the previous view stays as it was.
     */
    public final void selectCategory(final Direction2 category) {
        if (category == null) {
            return;
        }
        this.category = category;
        this.titleLabel.setText3(Strings2.get(category.titleId));
        // Left is enabled from the second category on and right up to the second last; with three
        // categories, index 0 gives left off and right on.
        this.leftButton.setEnabled(this.categories.indexOf(category) > 0);
        this.rightButton.setEnabled(this.categories.indexOf(category) < this.categories.size() - 1);
        final Background content = new Background();
        final NodeB nodeB = new NodeB(content);
        final ParallelGroupLayout parallelGroupLayout = new ParallelGroupLayout(content);
        // Counts, per source slot, the active controller's CODE_1 packets that carry an item
        // entry; null packets and packets without extraData are skipped.
        final IntValueMap intValueMap = new IntValueMap();
        for (final ProtocolPacket protocolPacket : AppState.activeController.players3) {
            if (protocolPacket != null && protocolPacket.type == Kind2.CODE_1) {
                final ItemEntry itemEntry = protocolPacket.extraData;
                if (itemEntry == null) {
                    continue;
                }
                intValueMap.increment(itemEntry.source.slot);
            }
        }
        final ArrayList list = new ArrayList();
        for (final RankedEntry2 rankedEntry2 : (List<RankedEntry2>)this.groupsByCategory.get(category)) {
            // An entry is hidden once its representative's slot has been counted at least rank
            // times; with rank 3, two matching packets keep it shown and a third hides it.
            if (intValueMap.getValue(rankedEntry2.entry.source.slot) >= rankedEntry2.rank) {
                continue;
            }
            list.add(rankedEntry2);
        }
        this.entries = new EntryWidget[list.size()];
        int index = 0;
        while (true) {
            final EntryWidget[] entries = this.entries;
            if (index >= entries.length) {
                break;
            }
            entries[index] = new EntryWidget(this, (RankedEntry2)list.get(index), index);
            ++index;
        }
        // The secondary button is only active while the category shows at least one entry.
        final Button3 button3 = this.secondaryButton;
        if (button3 != null) {
            button3.setActive(!list.isEmpty());
        }
        nodeB.addAll(this.entries);
        parallelGroupLayout.addAll(this.entries);
        content.setHorizontalGroup(nodeB);
        content.setVerticalGroup(parallelGroupLayout);
        this.layout.setContent(content);
        // If the pending target is in this category, its widget is focused, scrolled into view and
        // selected, and pendingTarget is kept for later activations.
        if (BattlePanel.pendingTarget != null) {
            int i = 0;
            while (i < this.entries.length) {
                final EntryWidget entryWidget = this.entries[i];
                if (entryWidget != null && entryWidget.rankedEntry.parent == BattlePanel.pendingTarget) {
                    DialogRegistry.setFocus(entryWidget);
                    this.layout.scrollToChild(entryWidget);
                    this.selectedIndex = i;
                    this.updateSelection();
                    this.layout();
                    return;
                }
                ++i;
            }
        }
        // Otherwise the selection falls back to the first row and the pending target is dropped.
        this.selectedIndex = 0;
        BattlePanel.pendingTarget = null;
        this.updateSelection();
        this.layout();
    }

    /**
     * Focuses and scrolls to the selected entry; an index at or past the end, as in an empty
     * category, blanks the header and clears the preview frames instead.
     */
    public final void updateSelection() {
        if (this.selectedIndex >= this.entries.length) {
            this.headerLabel.setText3("");
            this.itemPreview.model.clearFrames();
            return;
        }
        DialogRegistry.setFocus(this.entries[this.selectedIndex]);
        this.layout.scrollToChild(this.entries[this.selectedIndex]);
    }

    /**
     * Replaces the layout with a single DetailPanel for the entry's info and slot, first removing
     * any earlier one; setActive later brings back the list layout.
     */
    public final void showDetail(final ItemEntry itemEntry) {
        final DetailPanel detailPanel = this.detailPanel;
        if (detailPanel != null) {
            this.removePanel(detailPanel);
            this.detailPanel = null;
        }
        this.clearPanels();
        this.detailPanel = new DetailPanel(this, itemEntry.info, itemEntry.source.slot, false);
        DialogRegistry.setFocus(this.detailPanel.getFocusTarget());
        this.setHorizontalGroup(this.wrap(this.detailPanel));
        this.setVerticalGroup(this.layoutOf(this.detailPanel));
    }

    /**
     * Opens an ItemPanel for the given item, time span and instance in place of the list, in the
     * same way showDetail opens a detail view.
     */
    @Override
    public final void dispatch(final GameItem gameItem, final TimeSpan timeSpan, final PokemonInstance pokemonInstance) {
        final ItemPanel itemPanel = this.itemPanel;
        if (itemPanel != null) {
            this.removePanel(itemPanel);
            this.itemPanel = null;
        }
        this.clearPanels();
        this.itemPanel = new ItemPanel(this, gameItem, timeSpan, pokemonInstance);
        this.setHorizontalGroup(this.wrap(this.itemPanel));
        this.setVerticalGroup(this.layoutOf(this.itemPanel));
        final ItemPanel itemPanel2 = this.itemPanel;
        // focusIndex is checked against the button array, so a negative or too large value leaves
        // focus where it was.
        if (itemPanel2.focusIndex >= 0 && itemPanel2.focusIndex < itemPanel2.buttons.length) {
            DialogRegistry.setFocus(itemPanel2.buttons[itemPanel2.focusIndex]);
        }
    }

    /**
     * Any change of activation discards both sub-panels and rebuilds the list layout; only
     * activation goes on to refresh the data.
     */
    @Override
    public final void setActive(final boolean active) {
        super.setActive(active);
        this.detailPanel = null;
        this.itemPanel = null;
        this.clearPanels();
        this.rebuildLayout();
        if (!active) {
            return;
        }
        final SlotTable2 table = AppState.licenseState.getTable(this.battleKey);
        // Each category list is filtered with a FilterPredicate over the entries of a fresh
        // snapshot, so the lists built in the constructor follow the current table.
        final HashSet set = new HashSet(Arrays.asList(table.snapshot()));
        for (final List list : (Collection<List>)this.groupsByCategory.values()) {
            list.removeIf(new FilterPredicate(set, 0));
        }
        final GameItem pendingTarget = BattlePanel.pendingTarget;
        Direction2 category;
        // Reopens the pending target's item class when one is set, otherwise the first category in
        // display order.
        if (pendingTarget == null) {
            category = (Direction2)this.categories.get(0);
        }
        else {
            category = pendingTarget.itemClass;
        }
        this.selectCategory(category);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void reset() {
    }

    /**
     * A missing table or an itemKey not found in it ends the call with no effect. ItemCodes.toCode
     * picks the path: four codes need a confirmation, two need a warning only while the opponent
     * has open tiles, and the rest are used at once.
     */
    @Override
    public final void sendPacket(final short itemCode, final TimeSpan itemKey, final TimeSpan targetKey, final short extra, final byte slot) {
        final SlotTable2 table = AppState.licenseState.getTable(this.battleKey);
        if (table == null) {
            return;
        }
        final ItemEntry entry = table.find(itemKey);
        if (entry == null) {
            return;
        }
        final short code = ItemCodes.toCode(itemCode);
        if (code == 1 || code == 5001 || code == 5016 || code == 5044) {
            // While a confirmation dialog is already a child of the battle screen, a second
            // request is dropped and pendingTarget is left unchanged.
            if (ItemTooltipUtil.hasChildOfType(this.battle, ConfirmDialog8.class)) {
                return;
            }
            final GameItem item = ItemRegistry2.INSTANCE.getOrCreate(itemCode);
            // The dialog's task carries the entry, target key and slot, so confirming performs the
            // use later.
            final ConfirmDialog8 confirmDialog = new ConfirmDialog8(Strings2.format(1435, Strings2.get(item.nameId)), new BattleItemUseTask(this, entry, targetKey, slot, 0), this);
            confirmDialog.dismissOnSelect = true;
            PopupLayer.instance.show(confirmDialog);
        }
        else if (code == 5063 || code == 5064) {
            final BattleScreen2 battle = this.battle;
            // The warning, with a 10000 ms timeout, appears only when countOpenTiles for the other
            // player's index is at least 1; at 0 the item is used directly.
            if (battle.battle.countOpenTiles(battle.battle.getOtherPlayerIndex()) >= 1) {
                final ConfirmDialog8 warningDialog = new ConfirmDialog8(Strings2.get(5091), new BattleItemUseTask(this, entry, targetKey, slot, 1), this);
                warningDialog.dismissOnSelect = true;
                warningDialog.setTimeoutMillis(10000);
                PopupLayer.instance.showStyled("confirm-widget-warning", warningDialog);
            }
            else {
                final BattleScreen2 battle2 = this.battle;
                battle2.useItem(entry, targetKey, slot);
            }
        }
        else {
            final BattleScreen2 battle3 = this.battle;
            battle3.useItem(entry, targetKey, slot);
        }
        // Remembered so the next setActive reopens this item's class and reselects its row.
        BattlePanel.pendingTarget = entry.info;
    }

    @Override
    public final void handleSignal(final short code, final PetStats petStats) {
    }

    /**
     * Keys go to the open ItemPanel first, then to the DetailPanel; only with neither open do they
     * page categories, move the selection or confirm.
     */
    public final void handleMenuInput(final KeyEvent2 keyEvent2) {
        final ItemPanel itemPanel = this.itemPanel;
        if (itemPanel != null) {
            itemPanel.handleInput(keyEvent2);
            return;
        }
        final DetailPanel detailPanel = this.detailPanel;
        if (detailPanel != null) {
            detailPanel.handleKey(keyEvent2);
            return;
        }
        if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.LEFT)) {
            // Left and right fire the paging buttons' change only when enabled, so paging stops at
            // the first and last categories.
            if (this.leftButton.enabled) {
                this.leftButton.state.dispatchChange();
            }
            return;
        }
        if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.RIGHT)) {
            if (this.rightButton.enabled) {
                this.rightButton.state.dispatchChange();
            }
            return;
        }
        if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.UP)) {
            // Up and down keep the selection inside the list; with 4 entries, down from index 3
            // stays at 3 but still refocuses that entry.
            if (this.selectedIndex > 0) {
                --this.selectedIndex;
            }
            this.updateSelection();
            return;
        }
        if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.DOWN)) {
            if (this.selectedIndex + 1 < this.entries.length) {
                ++this.selectedIndex;
            }
            this.updateSelection();
            return;
        }
        if (DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.CONFIRM)) {
            // Confirm goes to the secondary button whenever it exists; the selected entry's change
            // fires only without it, and only for an index in range.
            if (this.secondaryButton != null) {
                this.secondaryButton.state.dispatchChange();
                return;
            }
            if (this.selectedIndex >= this.entries.length) {
                return;
            }
            this.entries[this.selectedIndex].state.dispatchChange();
        }
    }

    /**
     * battleKey is fixed here, so this panel keeps reading the same slot's table even if the
     * active slot changes later.
     */
    public BattlePanel(final BattleScreen2 battle) {
        this.categories = Arrays.asList(Direction2.DISPLAY_ORDER);
        this.selectedIndex = 0;
        this.groupsByCategory = new EnumMap<Direction2, List>(Direction2.class);
        this.battle = battle;
        AppState.initPlatform();
        this.setStyleName("battle-panel");
        this.titleLabel = new TextLabel3((TextStyle)null);
        this.leftButton = new Button3("");
        this.rightButton = new Button3("");
        this.leftButton.addListener(new BattlePanelTask(this, 0));
        this.rightButton.addListener(new BattlePanelTask(this, 1));
        this.battleKey = AppState.licenseState.activeSlot;
        (this.layout = new ScrollArea(null)).setScrollbarPolicy(2);
        (this.dialog = new TableWidget2()).setStyleName("dialoglayout");
        this.headerLabel = new TextLabel3("");
        final ScrollArea scrollPane = new ScrollArea(null);
        scrollPane.setContent(this.headerLabel);
        scrollPane.setScrollbarPolicy(2);
        this.itemPreview = new SpriteLabel(64, 64, 0);
        this.itemPreview.model.setPadding(6, 6);
        this.itemPreview.setStyleName("battle-item-pic");
        (this.primaryButton = new Button3(Strings2.get(1408))).addListener(new BattlePanelTask(this, 2));
        (this.secondaryButton = new Button3(Strings2.get(1410))).addListener(new BattlePanelTask(this, 3));
        final HashMap map = new HashMap();
        for (final ItemEntry itemEntry : AppState.licenseState.getTable(this.battleKey).snapshot()) {
            // Entries whose info resolves to CommandType.ZERO are left out of every group.
            if (itemEntry.info.resolveIconMode(true) == CommandType.ZERO) {
                continue;
            }
            final ExtractorFunction factory = new ExtractorFunction(10);
            // Entries that share the same info collapse into one RankedEntry2 whose rank is the
            // sum of their source levels; levels 2 and 3 give rank 5.
            final RankedEntry2 rankedEntry2 = (RankedEntry2)map.computeIfAbsent(itemEntry.info, factory);
            rankedEntry2.history.add(itemEntry);
            rankedEntry2.rank += itemEntry.source.level;
        }
        // Every Direction2 gets a list first, so the put below and selectCategory never meet a
        // missing key.
        for (final Direction2 key : Direction2.VALUES) {
            this.groupsByCategory.put(key, new ArrayList());
        }
        for (final RankedEntry2 rankedEntry3 : (Collection<RankedEntry2>)map.values()) {
            ((List)this.groupsByCategory.get(rankedEntry3.parent.itemClass)).add(rankedEntry3);
        }
        for (final List group : (Collection<List>)this.groupsByCategory.values()) {
            for (final RankedEntry2 rankedEntry4 : (List<RankedEntry2>)group) {
                final ArrayList history = rankedEntry4.history;
                // History is sorted by the key from ExtractorFunction(11) and its first element
                // becomes the representative entry used for slot counts; it is never empty because
                // each group is created by adding an entry.
                Collections.sort(history, Comparator.comparing(new ExtractorFunction(11)));
                rankedEntry4.entry = (ItemEntry)history.get(0);
            }
            // RankedEntry2's natural order fixes the row order that selectCategory shows.
            Collections.sort(group);
        }
        AppState.initPlatform();
        final TableWidget2 dialog = this.dialog;
        dialog.useFixedHeight = true;
        dialog.useFixedWidth = true;
        // Dialog table: the preview and the scrolling header share the first row, then the primary
        // and secondary buttons each span both columns.
        final Cell2 previewCell = dialog.model.add(this.itemPreview);
        previewCell.expandX();
        previewCell.fillY();
        previewCell.alignLeft();
        previewCell.padRight(5.0f);
        previewCell.table.add(scrollPane).row();
        final Cell2 primaryCell = this.dialog.model.add(this.primaryButton);
        primaryCell.colspan = 2;
        primaryCell.fillX();
        primaryCell.padBottom(5.0f);
        primaryCell.row();
        final Cell2 secondaryCell = this.dialog.model.add(this.secondaryButton);
        secondaryCell.colspan = 2;
        secondaryCell.fillX();
        secondaryCell.row();
        // This first arrangement is replaced by rebuildLayout at the end of the constructor.
        final ParallelGroupLayout parallelGroupLayout = new ParallelGroupLayout(this);
        parallelGroupLayout.addAll(this.layout, this.dialog);
        this.setHorizontalGroup(parallelGroupLayout);
        final NodeB nodeB = new NodeB(this);
        nodeB.addAll(this.layout, this.dialog);
        this.setVerticalGroup(nodeB);
        this.headerLabel.setStyleName("label-black");
        this.titleLabel.setStyleName("label-black");
        this.rebuildLayout();
    }
}
