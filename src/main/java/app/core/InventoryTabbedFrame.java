/*
 * A full-screen inventory view that sorts the player's items for the active game mode into tabs,
 * each an InventoryScreen of button rows, and drives keyboard navigation over them. The navigation
 * cursor is selectedRow and selectedColumn: row -1 means the tab headers, and the column then
 * indexes the tabs. Clicking an item routes it by category to a packet send, a details panel or a
 * target dialog. Up to four overlay panels (tradePanel, dialogPanel, infoPanel, itemPopup) can sit
 * on top; while one exists it gets the keys first and refresh disables the list and the search
 * field behind it. reset removes every overlay and restores the title and focus, and closing is
 * handed to the MainHud.
 */
package app.core;

import java.util.stream.Stream;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class InventoryTabbedFrame extends ViewBase2 implements PacketHandler2, DialogListener
{
    public final Direction2[] tabOrder;
    public final RadioOption[] tabs;
    public final InventoryScreen[] tabContents;
    public final EditField searchField;
    public final TabPane tabPane;
    public final Background rootPanel;
    public Direction2 type;
    // -1 while the tab row is focused, otherwise the focused item row
    public int selectedRow;
    // item column inside the focused row, or the focused tab while on the tab row
    public int selectedColumn;
    public final FlagEnum gameMode;
    public final boolean singleTab;
    public final TextLabel3 statusLabel;
    public BattleSetupPanel tradePanel;
    public TmTargetDialog dialogPanel;
    public ItemDetailsPanel infoPanel;
    public ItemPopup itemPopup;
    public final InventoryItemPanel itemListPanel;
    public final MainHud mainHud;
    public final boolean compactMode;

    public InventoryTabbedFrame(MainHud mainHud, boolean compact)
    {
        super(true, true);
        AppState.initPlatform();
        this.type = Direction2.MAIN;
        this.selectedRow = -1;
        this.selectedColumn = 0;
        this.mainHud = mainHud;
        this.compactMode = compact;
        setDismissHandler(new CloseOrFlushTask(this, 0));
        AppState.initPlatform();
        setStyleName("mobile-inventory-tabbedframe");
        setSpacing(1);
        this.gameMode = AppState.licenseState.activeSlot;
        // Only FLAG_4 and FLAG_5 use the single-tab layout, which has a fixed title and holds only
        // the MAIN tab.
        this.singleTab = (this.gameMode == FlagEnum.FLAG_4 || this.gameMode == FlagEnum.FLAG_5);
        if (this.singleTab)
        {
            setTitle(Strings2.get(1460).toUpperCase());
            // In compact mode both arrays are empty, so the constructor builds no tab at all.
            this.tabs = new RadioOption[compact ? 0 : 1];
            this.tabContents = new InventoryScreen[compact ? 0 : 1];
            this.tabOrder = new Direction2[] { Direction2.MAIN };
        }
        else
        {
            StringBuilder title = new StringBuilder();
            DuelUtils.appendLocalized(1400, title, " - ");
            title.append(Strings2.get(this.type.titleKey).toUpperCase());
            setTitle(title.toString());
            // The arrays are sized by ALL because addTab stores each tab at filter.index, while
            // the tabs themselves are built in ORDER.
            this.tabs = new RadioOption[compact ? 0 : Direction2.ALL.length];
            this.tabContents = new InventoryScreen[compact ? 0 : Direction2.ALL.length];
            this.tabOrder = Direction2.ORDER;
        }
        this.searchField = new EditField(null);
        this.searchField.editable = true;
        // Its Enter hands the keys to the list (CommandDispatcher 0: refreshSelection focuses the
        // entry picked).
        this.searchField.addCallback(new CommandDispatcher(0, this));
        this.tabPane = new TabPane();
        this.tabPane.setAnimated(false);
        this.tabPane.setStyleName("tabbedpane");
        this.rootPanel = new Background();
        NodeB layout = new NodeB(this.rootPanel);
        layout.setGap(10);
        layout.setContent(this.tabPane);
        this.rootPanel.setLayout(layout);
        this.rootPanel.setMinSize(this.rootPanel.wrapChild(this.tabPane));
        addChild(this.rootPanel);
        addChild(this.searchField);
        AppState.initPlatform();
        // The status text formats the character's currentHp with the default locale's grouping,
        // for example 12345 as "12,345" in an English locale.
        this.statusLabel = new TextLabel3(Strings2.format(1928, NumberFormat.getInstance().format(AppState.licenseState.character.currentHp)));
        addChild(this.statusLabel);
        AppState.initPlatform();
        this.itemListPanel = new InventoryItemPanel(this);
        addChild(this.itemListPanel);
        // The level phase is passed to every tab filter, so which items a tab shows depends on the
        // phase as well as on the tab.
        byte g = AppState.levelInfo.phase;
        ArrayBase qe = AppState.licenseState.getItemsFor(this.gameMode);
        ItemEntry[] xls = (ItemEntry[]) qe.toArray();
        // Compact mode enters this branch, but its loop adds nothing. A non-compact multi-tab mode
        // gets one filtered tab per ORDER entry. Only the non-compact single-tab case reaches the
        // else branch and gets MAIN alone.
        if (compact || this.gameMode != FlagEnum.FLAG_4 && this.gameMode != FlagEnum.FLAG_5)
        {
            for (int i = 0; i < Direction2.ORDER.length; i++)
            {
                Direction2 tab = Direction2.ORDER[i];
                if (!compact)
                {
                    addTab(tab, (ItemEntry[])DuelUtils.toArrayOfSize(9, Stream.of(xls).filter(new TabItemFilter(tab, g, 0))));
                }
            }
        }
        else
            addTab(Direction2.MAIN, (ItemEntry[])DuelUtils.toArrayOfSize(8, Stream.of(xls).filter(new MainTabFilter(g, 0))));
        // This is only a starting size; refresh later resizes the frame to the viewport.
        resize(550, 140);
    }

    @Override
    public boolean isReady()
    {
        return false;
    }

    @Override
    public void onRefresh(DrawContext context)
    {
        // These checks run on every refresh, so each post below repeats for as long as its
        // condition holds.
        super.onRefresh(context);
        if (this.compactMode && this.tradePanel == null && this.dialogPanel == null && this.infoPanel == null && this.itemPopup == null)
            ServiceRegistry2.soundPool.post(new DeferredAction4(11));
        if (this.tradePanel != null || this.dialogPanel != null || this.infoPanel != null || this.itemPopup != null)
            App.instance.hideOverlay();
        TileGameState controller = AppState.activeController;
        if (controller != null && !controller.active && AppState.licenseState != null)
            ServiceRegistry2.soundPool.post(new DeferredAction4(12));
    }

    @Override
    public void release()
    {
        super.release();
        // Focus goes to whatever getSelectedItem picks, which can be null when nothing is
        // selectable.
        DialogRegistry.focus(getSelectedItem());
    }

    public void updateTitle()
    {
        // This repeats the constructor's title logic. In multi-tab mode the title includes the
        // current type, so call this after type changes.
        if (this.singleTab)
            setTitle(Strings2.get(1460).toUpperCase());
        else
        {
            StringBuilder title = new StringBuilder();
            DuelUtils.appendLocalized(1400, title, " - ");
            title.append(Strings2.get(this.type.titleKey).toUpperCase());
            setTitle(title.toString());
        }
    }

    @Override
    public void reset()
    {
        // The title comes first because each overlay replaces the title with its own header when
        // it opens.
        updateTitle();
        if (this.tradePanel != null)
        {
            removeChild(this.tradePanel);
            this.tradePanel = null;
        }
        if (this.dialogPanel != null)
        {
            removeChild(this.dialogPanel);
            this.dialogPanel = null;
        }
        if (this.infoPanel != null)
        {
            removeChild(this.infoPanel);
            this.infoPanel = null;
        }
        if (this.itemPopup != null)
        {
            removeChild(this.itemPopup);
            this.itemPopup = null;
        }
        // Once every overlay is gone, this puts focus back on the list cursor or the tab header.
        refreshSelection();
    }

    public Button3 getSelectedItem()
    {
        // Overlays take precedence in the order info panel, item popup, trade panel, then target
        // dialog; the tab header or item grid is used only when none is open.
        if (this.infoPanel != null)
            return this.infoPanel.getButton();
        if (this.itemPopup != null)
            return this.itemPopup.buttons[this.itemPopup.selectedIndex];
        if (this.tradePanel != null)
            return this.tradePanel.itemButtons[this.tradePanel.selectedIndex];
        if (this.dialogPanel != null)
            return this.dialogPanel.buttons[this.dialogPanel.selected];
        if (this.selectedRow < 0)
        {
            if (this.tabPane != null && this.tabPane.selectedTab != null)
                return this.tabPane.selectedTab.panel;
            return null;
        }
        else
        {
            InventoryScreen box = this.tabContents[this.type.index];
            Button3[] items = (Button3[])box.itemSlots.get(this.selectedRow);
            if (items == null)
                return null;
            // The column is clamped and written back, so a stale column snaps into range. For
            // example, column 5 on a row of 3 buttons becomes 2.
            if (this.selectedColumn < 0)
                this.selectedColumn = 0;
            if (this.selectedColumn >= items.length)
                this.selectedColumn = (items.length - 1);
            return items[this.selectedColumn];
        }
    }

    @Override
    public void sendPacket(short src, TimeSpan tgt, TimeSpan value, short slot, byte action)
    {
        // Overlays are closed before the packet is forwarded. handleSignal follows the same order.
        reset();
        AppState.licenseState.send(src, tgt, value, slot, action);
    }

    @Override
    public void onDetach(DrawContext context)
    {
        super.onDetach(context);
        App.instance.hideOverlay();
    }

    @Override
    public void handleSignal(short value, PetStats stats)
    {
        reset();
        AppState.licenseState.sendSlotPacket(stats.currentTrainer, value, stats.ability);
    }

    public void confirmDestroy(ItemEntry item, short slot)
    {
        App app = App.instance;
        String label = Strings2.format(1431, Integer.toString(slot), item.getText());
        // The confirm action is ActionRunnable2 in mode 1 for this item and slot. The dialog shows
        // the slot number and the item's text.
        ActionRunnable2 yes = new ActionRunnable2(this, item, slot, 1);
        ConfirmDialog8 dialog = new ConfirmDialog8(label, yes, null);
        dialog.dismissed = true;
        dialog.startCountdown(2000);
        app.showDialog("confirm-widget-warning", dialog);
    }

    @Override
    public void dispatch(GameItem data, TimeSpan slot, PokemonInstance target)
    {
        // Any earlier popup is removed first, so at most one popup is attached at a time.
        if (this.itemPopup != null)
        {
            removeChild(this.itemPopup);
            this.itemPopup = null;
        }
        this.itemPopup = new ItemPopup(this, data, slot, target);
        setTitle(this.itemPopup.header.text.toString());
        addChild(this.itemPopup);
    }

    @Override
    public void refresh()
    {
        AppState.initPlatform();
        Viewport viewport = AppState.gameLoop.viewport;
        int w = (int)viewport.viewWidth;
        int h = (int)viewport.viewHeight;
        setInsets(0, 0, 0, 0);
        resize(w, h);

        // Every tab screen and the tab pane lose their insets so the content fills the viewport.
        for (InventoryScreen box : this.tabContents)
        {
            this.tabPane.setInsets(0, 0, 0, 0);
            box.setInsets(0, 0, 0, 0);
        }

        // The root panel is 15 narrower than the view, and it is re-enabled here in case an
        // overlay that disabled it has since closed.
        this.rootPanel.setSize(w - 15, h);
        this.rootPanel.setActive(true);
        this.searchField.setActive(true);
        AppState.initPlatform();

        if (this.itemListPanel != null)
            this.itemListPanel.setPosition(300, 0);
        if (this.infoPanel != null)
        {
            // Each open overlay covers the whole view plus 28 in height. The list and search field
            // are disabled so they don't react underneath it.
            this.infoPanel.setSize(w, h + 28);
            this.infoPanel.setPosition(0, 0);
            this.rootPanel.setActive(false);
            this.searchField.setActive(false);
        }
        if (this.itemPopup != null)
        {
            this.itemPopup.setSize(w, h + 28);
            this.itemPopup.setPosition(0, 0);
            this.rootPanel.setActive(false);
            this.searchField.setActive(false);
        }
        if (this.dialogPanel != null)
        {
            this.dialogPanel.setSize(w, h + 28);
            this.dialogPanel.setPosition(0, 0);
            this.rootPanel.setActive(false);
            this.searchField.setActive(false);
        }
        if (this.tradePanel != null)
        {
            this.tradePanel.setSize(w, h + 28);
            this.tradePanel.setPosition(0, 0);
            this.rootPanel.setActive(false);
            this.searchField.setActive(false);
        }
        super.refresh();
        AppState.initPlatform();
        // Positions are set after super.refresh so the layout pass does not overwrite them. The
        // status label sits 15 to the right of the search field; a field 200 wide puts it at x
        // 215.
        this.tabPane.setPosition(0, 61);
        this.searchField.pack();
        this.searchField.setAlignment(Alignment2.TOP);
        this.statusLabel.pack();
        this.statusLabel.setPosition(this.searchField.getWidth() + 15, 10);
    }

    /** Set once the frame asked the HUD to close it; the HUD's own close() then detaches it. */
    public boolean closing;

    public void close()
    {
        if (this.closing) {
            super.close();
            return;
        }
        this.closing = true;
        // The same HUD call is chosen by the CLOSE key in handleInput, but that path calls
        // MainHud.instance directly and does not set closing.
        if (this.compactMode)
            this.mainHud.closeFriends();
        else
            this.mainHud.saveEncounterPosition();
    }

    public void addTab(Direction2 filter, ItemEntry[] value)
    {
        // The screen is stored at filter.index, and the same index holds its RadioOption further
        // down. getSelectedItem reads tabContents by type.index.
        InventoryScreen box = new InventoryScreen(this, this.itemListPanel, filter, value);
        this.tabContents[filter.index] = box;
        AppState.initPlatform();
        String title = Strings2.get(filter.titleKey);
        TabPane pane = this.tabPane;
        pane.getClass();
        RadioOption tab = new RadioOption(pane);
        Button3 label = tab.panel;
        label.setText2(title);
        // The tab's content is swapped into the pane's group only if it differs. The new screen
        // starts active only when its tab is already checked.
        if (tab.checkBox != box)
        {
            Widget group = pane.group;
            if (tab.checkBox != null)
                group.removeChild(tab.checkBox);
            tab.checkBox = box;
            box.setActive(tab.getValue());
            group.addChild(box);
        }
        pane.container.addChild(label);
        ArrayList options = pane.options;
        options.add(tab);
        // The first tab added becomes the selected one.
        if (options.size() == 1)
            pane.select(tab);
        // The edge flags are recomputed for all tabs on every add, because the tab that used to be
        // last loses LAST_EDGE. After a third tab, only index 0 has FIRST_EDGE and only index 2
        // has LAST_EDGE.
        int count = options.size();
        for (int i = 0; i < count; i++)
        {
            SelectionController focus = ((RadioOption)options.get(i)).panel.states;
            boolean bottom = (i == 0);
            focus.setEnabled(TabPane.FIRST_EDGE, bottom);
            boolean top = (i == count - 1);
            focus.setEnabled(TabPane.LAST_EDGE, top);
        }
        this.tabs[filter.index] = tab;
        Button3 header = this.tabs[filter.index].panel;
        header.setStyleName("inventory-tab-empty");
        header.invalidate();
        // Selecting this tab runs dispatch task 23 with its filter.
        this.tabs[filter.index].setOnSelect(new DispatchTask(this, 23, filter));
        int iconId;
        // Ordinal 5 and any ordinal above 7 fall through to the default icon. In single-tab mode
        // every tab uses one fixed icon instead.
        switch (filter.ordinal())
        {
            case 0: iconId = 5436; break;
            case 1: iconId = 5476; break;
            case 2: iconId = 5004; break;
            case 3: iconId = 5252; break;
            case 4: iconId = 5155; break;
            case 6: iconId = 5017; break;
            case 7: iconId = 5057; break;
            default: iconId = 5459; break;
        }
        if (this.singleTab)
            iconId = 1421;
        // The two tile variants for an icon id are loaded once and shared through the static cache
        // by every frame.
        HashMap cache = iconCache;
        TextureCache regions[] = (TextureCache[])cache.get((short)iconId);
        if (regions == null)
        {
            regions = new TextureCache[2];
            TileCache atlas = TileCache.instance;
            regions[0] = atlas.getTileOrEmpty((short)iconId, true);
            regions[1] = atlas.getTileOrEmpty((short)iconId, false);
            cache.put((short)iconId, regions);
        }
        AnimatedSprite icon = this.tabs[filter.index].panel.toggle;
        icon.setRegions(regions);
        AppState.initPlatform();
        icon.setSize(48, 48);
        icon.setOffset(6, 6);
    }

    public void confirmTrade(ItemEntry item, ResourceRef data)
    {
        // This is refused with a toast while a controller is active, while the license state is
        // busy, or when either argument is null.
        if (AppState.activeController != null || AppState.licenseState.isBusy() || item == null || data == null)
        {
            App.instance.showToast(Strings2.get(6002));
            return;
        }

        Button3 okButton = new Button3(Strings2.get(1423));
        Button3 cancelButton = new Button3(Strings2.get(1465));
        // The item action listener is attached to cancelButton. That button starts disabled, and a
        // DispatchRunnable for it is scheduled 1000 later. The button fills the dialog's first
        // button slot.
        InventoryItemAction listener = new InventoryItemAction(this, item, 0);
        cancelButton.addListener(listener);
        cancelButton.setEnabled(false);
        TaskScheduler.INSTANCE.scheduleDelayed(new DispatchRunnable(cancelButton, 0), 1000L);
        // expiresAt is multiplied by 1000 for the date formatter, so 60 becomes 60000.
        Widget message = new TextLabel3(Strings2.format(1467, data.source.getLabel(), DateFormats.getChatFont().format(data.target.expiresAt * 1000L)));
        App app = App.instance;
        ConfirmDialog8 dialog = new ConfirmDialog8(message, cancelButton, null, okButton, null);
        dialog.dismissed = true;
        app.showDialog("confirm-widget-warning", dialog);
    }

    public void showInfoPanel(ItemEntry item, boolean showInfo)
    {
        // Any earlier details panel is removed so only one is attached. Its title then replaces
        // the frame title until reset.
        if (this.infoPanel != null)
        {
            removeChild(this.infoPanel);
            this.infoPanel = null;
        }
        this.infoPanel = new ItemDetailsPanel(this, item.info, item.source.timeSpan, showInfo);
        setTitle(this.infoPanel.title.text.toString());
        addChild(this.infoPanel);
    }

    public void onItemClicked(ItemEntry item)
    {
        // Clicks are ignored with a toast while a controller is active or the license state is
        // busy.
        if (AppState.activeController != null || AppState.licenseState.isBusy())
        {
            App.instance.showToast(Strings2.get(6002));
            return;
        }

        TimeSpan none = TimeSpan.ZERO;
        // An item with an owner always sends action value 1, whatever its category.
        if (item != null && item.info.owner != null)
        {
            this.sendPacket(item.source.slot, item.source.timeSpan, none, (short)1, (byte)-1);
            return;
        }

        if (item == null) return;

        // The category is looked up through packTypeIndex from the item's icon mode. Category 1
        // sends the packet, 2, 3 and 5 open details, 4 opens the target dialog, and any other
        // value does nothing.
        int itemIcon = ItemCategoryMaps.packTypeIndex[item.info.resolveIconMode(false).value];
        switch (itemIcon)
        {
            case 1:
            {
                GameItem data = item.info;
                // A locked item sends value 0 and an unlocked one sends 1. The frame then closes
                // for key items or for slots 1227 through 1230 inclusive.
                this.sendPacket(item.source.slot, item.source.timeSpan, none, (short)(data.locked ? 0 : 1), (byte)-1);
                if (data.itemClass == Direction2.KEY_ITEMS
                    || (item.source.slot >= 1227 && item.source.slot <= 1230))
                {
                    this.close();
                }
                break;
            }
            case 2:
            case 3:
            case 5:
            {
                this.showInfoPanel(item, false);
                break;
            }
            case 4:
            {
                // Any earlier target dialog is replaced. Its text becomes the title until reset.
                if (this.dialogPanel != null)
                {
                    removeChild(this.dialogPanel);
                    this.dialogPanel = null;
                }
                this.dialogPanel = new TmTargetDialog(this, item);
                setTitle(this.dialogPanel.model3.getText());
                addChild(this.dialogPanel);
                break;
            }
            default:
            	break;
        }
    }

    public void refreshSelection()
    {
        Button3 item = this.getSelectedItem();
        if (item != null)
        {
            DialogRegistry.focus(item);
            // A button with a tag shows an overlay for that tag under the current tab's screen. A
            // button without one hides the overlay.
            Object data = item.tag;
            if (data != null)
            {
                InventoryScreen box = this.tabContents[this.type.index];
                App.instance.showAt(box, data, Alignment2.BOTTOM);
            }
            else
            {
                App.instance.hideOverlay();
            }
            InventoryScreen box = this.tabContents[this.type.index];
            // The current tab's screen scrolls the focused button into view, even when that button
            // is a tab header.
            box.contentLayout.scrollTo(item);
            AppState.initPlatform();
            item.state.dispatchChange();
        }
        else
        {
            App.instance.hideOverlay();
        }
    }

    @Override
    public boolean handleInput(KeyEvent2 event)
    {
        // Display-code events hide the overlay and then continue through the rest of the handling.
        if (ConversionUtils.isDisplayCode(event.type))
            App.instance.hideOverlay();
        if (!ConversionUtils.isFlagEnabled(event.type) || !event.isPressed())
            return super.handleInput(event);
        int key = event.keyCode;
        // Key presses go to the first of these that applies: item popup, details panel, trade
        // panel, target dialog, search field, then the item list panel. Only after all of them
        // does grid navigation run.
        if (this.itemPopup != null)
        {
            this.itemPopup.handleKey(event);
            return true;
        }
        if (this.infoPanel != null)
        {
            this.infoPanel.handleInput(event);
            return true;
        }
        if (this.tradePanel != null)
        {
            this.tradePanel.handleInput(event);
            return true;
        }
        if (this.dialogPanel != null)
        {
            this.dialogPanel.handleInput(event);
            return true;
        }
        if (this.searchField.hasFocus())
        {
            this.searchField.handleInput(event);
            return true;
        }
        if (this.itemListPanel != null && this.itemListPanel.hasFocus())
        {
            this.itemListPanel.handleInput(event);
            return true;
        }
        ActionTypes prev = ActionTypes.PREV;
        ActionTypes next = ActionTypes.NEXT;
        ActionTypes up = ActionTypes.UP;
        ActionTypes down = ActionTypes.DOWN;
        // This key code with modifier 4 clears the search text.
        if (key == 34 && event.modifiers == 4)
        {
            this.searchField.clear();
            return true;
        }
        AppState.initPlatform();
        // on the tab row the directions are swapped
        if (this.selectedRow < 0)
        {
            ActionTypes temp = up;
            up = prev;
            prev = temp;
            temp = down;
            down = next;
            next = temp;
        }
        if (DateFormats.matchesInput(key, prev))
        {
            AppState.initPlatform();
            // PREV moves up only from row 1 or below, so row 0 stays at row 0. Leaving the grid is
            // done through the UP binding instead.
            if (this.selectedRow < 1)
                return true;
            if (this.selectedRow < 0)
                return true;
            this.selectedRow--;
            if (this.selectedRow < 0)
                this.selectedColumn = (this.tabPane.options.isEmpty() ? -1 : this.tabPane.options.indexOf(this.tabPane.selectedTab));
            this.refreshSelection();
            return true;
        }
        if (DateFormats.matchesInput(key, next))
        {
            // box is null when type.index is outside the array, as happens with the empty compact
            // arrays. In that case the cursor stays where it is.
            InventoryScreen box = this.type.index < this.tabContents.length ? this.tabContents[this.type.index] : null;
            int nextSlot = this.selectedRow + 1;
            if (box != null && box.itemSlots.hasKey(nextSlot))
            {
                this.selectedRow++;
                // Entering the grid from the tab row always starts at column 0.
                if (this.selectedRow == 0)
                    this.selectedColumn = 0;
            }
            this.refreshSelection();
            return true;
        }
        if (DateFormats.matchesInput(key, up) && !this.searchField.hasFocus())
        {
            AppState.initPlatform();
            // From an item row, UP jumps to the tab row on the current tab. If the selected tab is
            // index 2, the column becomes 3, then drops back to 2 below, and tab 2 is selected
            // again.
            if (this.selectedRow >= 0)
            {
                this.selectedRow = -1;
                this.selectedColumn = ((this.tabPane.options.isEmpty() ? -1 : this.tabPane.options.indexOf(this.tabPane.selectedTab)) + 1);
            }
            if (this.selectedRow >= 0)
            {
                if (this.selectedColumn > 0)
                    this.selectedColumn--;
                this.refreshSelection();
                return true;
            }
            this.selectedColumn--;
            // The column stops at the first tab and never goes below 0.
            if (this.selectedColumn < 0)
                this.selectedColumn = 0;
            if (this.selectedColumn < this.tabPane.options.size())
            {
                RadioOption tab = (RadioOption)this.tabPane.options.get(this.selectedColumn);
                this.tabPane.select(tab);
            }
            this.refreshSelection();
            return true;
        }
        if (DateFormats.matchesInput(key, down) && !this.searchField.hasFocus())
        {
            if (this.selectedRow >= 0)
            {
                int slot = this.selectedRow;
                int slotCount = this.selectedColumn;
                InventoryScreen box = this.tabContents[this.type.index];
                Button3[] items = (Button3[])box.itemSlots.get(slot);
                // The column may pass the last button by one; getSelectedItem then clamps it back.
                // With 3 buttons and column 2, it becomes 3 and is then read as 2.
                if (items != null && items.length > slotCount)
                    this.selectedColumn++;
                this.refreshSelection();
                return true;
            }
            this.selectedColumn++;
            // The column stops at the last tab. With no tabs it becomes -1 and no tab is selected.
            if (this.selectedColumn >= this.tabPane.options.size())
                this.selectedColumn = (this.tabPane.options.size() - 1);
            if (this.selectedColumn >= 0)
            {
                RadioOption tab = (RadioOption)this.tabPane.options.get(this.selectedColumn);
                this.tabPane.select(tab);
            }
            this.refreshSelection();
            return true;
        }
        if (DateFormats.matchesInput(key, ActionTypes.ACTIVATE) && !this.searchField.hasFocus())
        {
            // On the tab row, ACTIVATE is consumed without doing anything.
            if (this.selectedRow < 0)
                return true;
            AppState.initPlatform();
            Button3[] items = this.itemListPanel.actionButtons;
            // Focus moves to the first focusable action button of the item list panel, which also
            // records it as its focused button.
            for (int i = 0; i < items.length; i++)
            {
                Button3 button = items[i];
                if (button.focusable)
                {
                    DialogRegistry.focus(button);
                    this.itemListPanel.focusedButton = button;
                    break;
                }
            }
            return true;
        }
        else if (DateFormats.matchesInput(key, ActionTypes.CLOSE) && !this.searchField.hasFocus())
        {
            if (this.compactMode)
                MainHud.instance.closeFriends();
            else
                MainHud.instance.saveEncounterPosition();
            return true;
        }
        return super.handleInput(event);
    }

    /**
     * This maps short icon ids to the two TextureCache variants built in addTab. Entries are only
     * ever added here, and the map is shared by every frame.
     */
    public static final HashMap iconCache = new HashMap<>();
}
