/*
 * Builds and drives a three-column breeding window in which columns 0 and 2 show a parent's name,
 * gender sprite, per-stat numbers, four moves, nature, extra text and held item, while column 1 is
 * a passive result column. The constructor creates every widget array first, then lays them into
 * one TableWidget2 group per slot plus a center control panel, and last fills focusGrid for
 * keyboard navigation. refreshSlots copies the parents' stats into the labels after calling
 * updateSelectionHints, which sends a request through submitBreed whenever slot 2 holds a pokemon.
 * submitBreed then blanks the result column through clearOffspring. handleInput moves the
 * selectedRow/selectedCol cursor over focusGrid, steps the breed list, and on cancel empties slot
 * 2, then slot 0, before sending the close notice with screenId.
 */
package app.core;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import java.util.Arrays;
/**
 * Breeding window: two parent slots with their details, the result slot and
 * the controls that send the breed request.
 */
public final class BreedPanel extends ViewBase2 implements InputHandler2 {

    // --- Constants ---

    private static final int SLOT_COUNT = 3;
    /**
     * Six per-stat rows per slot. setSlotEnabled loops up to this count, while refreshSlots writes
     * at Callback5.index, so every non-absent Callback5 index must stay below six or the array
     * write throws.
     */
    private static final int IV_COUNT = 6;
    /**
     * Four move rows per slot. refreshSlots reads stats.moveIds[0..3] with a literal 4, so moveIds
     * must hold at least four entries.
     */
    private static final int STAT_COUNT = 4;
    /**
     * Target colour of the result group's fade in clearOffspring. It is static, so every panel
     * shares this one instance.
     */
    public static final ColorValue glowColor = new ColorValue(0x30FFFFFF);

    // --- Per-slot widgets (slots 0 and 2 take the parents) ---

    public final SpriteLabel[] heldItemSlots;       // gender icon per slot
    /**
     * Index 1 is disabled and gets no filter, drop check or handlers. Only slots 0 and 2 hold the
     * pokemon whose cache keys submitBreed sends.
     */
    public final DetailSlot[] parentSlots;          // pokemon item slots
    public final TextLabel3[] sharedValues;         // nature text per slot
    public final TextLabel3[] valueLabels;          // name per slot
    public final TextLabel3[] extraValues;          // extra info per slot
    /**
     * Header labels whose text comes from string ids 1830 + j, so rows 0..5 read ids 1830..1835.
     */
    public final TextLabel3[][] ivSlots;            // IV header slots per slot
    /**
     * refreshSlots fills these with each stat's getEffortBits value cast to int.
     */
    public final TextLabel3[][] ivValues;           // IV value slots per slot
    /**
     * Built for every slot, but only slot 1 adds them to its layout and only slot 1 has them
     * toggled by setSlotEnabled.
     */
    public final ResizableButton[][] tooltipButtons; // tooltip buttons beside the IV values
    public final TextLabel3[][] statValues;         // move names per slot

    // --- Held item panels ---

    public final ResizableButton[] heldItemIcons;  // sprite display
    public final Button3[] heldItemPanels;         // clickable panel

    // --- Breed group containers ---

    public final TableWidget2[] breedGroups;       // one container per slot
    /**
     * setControlsVisible gives this panel a new fader that fades in from transparent white each
     * time the controls go from hidden to shown.
     */
    public final TableWidget2 breedPanel;          // center panel with gender+breed controls
    public final TableWidget2 rootPanel;           // root table holding all breed groups

    // --- Breed controls area ---

    public final SpriteLabel spacer;
    /**
     * Holds one SortableItem per species index taken from the active job, sorted before display.
     * When it has focus, LEFT and RIGHT change its selection instead of moving focus.
     */
    public final ComboBox breedList;
    /**
     * seedLabel shows the name of item 5004, nameLabel a fixed string and emptyLabel blank text in
     * a 100-high cell. nameLabel and emptyLabel are shown only when canBreed is set.
     */
    public final EventListenerBase seedLabel;
    public final EventListenerBase emptyLabel;
    public final EventListenerBase nameLabel;
    /**
     * Three toggle buttons with separate handler codes (12, 13 and 8). They are active only while
     * the controls are visible and canBreed is true.
     */
    public final ResizableButton[] genderButtons;
    /**
     * Starts inactive. clearOffspring disables it after a request, and setStatusText with a null
     * or empty message enables it again.
     */
    public final Button3 confirmButton;

    // --- Focus tracking ---

    public final Widget[][] focusGrid;  // [row][col] cells for keyboard navigation
    /**
     * moveFocus assigns these only after clamping and checking the cell, so from the 0,0 start
     * they always name an existing non-null cell.
     */
    public int selectedCol;             // current focus column
    public int selectedRow;             // current focus row
    /**
     * handleInput sends this with sendFacing only when cancel is pressed while both parent slots
     * are empty.
     */
    public final byte screenId;         // passed back when the window is closed

    // --- Simple state ---

    /** Whether the gender selection controls are shown. */
    public boolean canBreed;

    /** Mode sent with the breed request; -1 when none is selected. */
    public byte selectedMode;

    // =========================================================================
    //  Constructor
    // =========================================================================

    public BreedPanel(byte screenId) {
        super(true, true);
        AppState.initPlatform();

        heldItemSlots = new SpriteLabel[SLOT_COUNT];
        parentSlots = new DetailSlot[SLOT_COUNT];
        sharedValues = new TextLabel3[SLOT_COUNT];
        valueLabels = new TextLabel3[SLOT_COUNT];
        extraValues = new TextLabel3[SLOT_COUNT];
        ivValues = new TextLabel3[SLOT_COUNT][IV_COUNT];
        tooltipButtons = new ResizableButton[SLOT_COUNT][IV_COUNT];
        statValues = new TextLabel3[SLOT_COUNT][STAT_COUNT];
        ivSlots = new TextLabel3[SLOT_COUNT][IV_COUNT];
        heldItemIcons = new ResizableButton[SLOT_COUNT];
        heldItemPanels = new Button3[SLOT_COUNT];
        breedGroups = new TableWidget2[SLOT_COUNT];
        this.canBreed = false;
        this.selectedMode = -1;
        this.selectedCol = 0;
        this.selectedRow = 0;
        this.screenId = screenId;

        // The window listener, every slot handler and every control handler are ActionTask8
        // instances bound to this panel, each with its own numeric code.
        setListener(new ActionTask8(this, 7));
        setStyleClass("breed-window");
        setTitle(Strings2.get(2525));
        setColumnCount(1);

        // Per-slot widgets
        for (short i = 0; i < parentSlots.length; i++) {
            parentSlots[i] = new DetailSlot();
            parentSlots[i].interactive = true;
            // Only the two parent columns get a filter, a drop check and handlers. Column 1 is a
            // display-only result slot and is disabled just below.
            if (i != 1) {
                parentSlots[i].filter = new ActionTrigger(this, i, 2);
                parentSlots[i].dropCheck = new ActionConsumer(11, this);
            }
            parentSlots[i].setEnabled(i != 1);
            if (i != 1) {
                AppState.initPlatform();
                parentSlots[i].setHandler(new ActionTask8(this, 9));
                parentSlots[i].secondaryAction = new ActionTask8(this, 10);
            }

            heldItemIcons[i] = new ResizableButton();
            heldItemIcons[i].sizer.setSize(24, 24);
            heldItemIcons[i].setStyleClass("held-item-icon");
            heldItemPanels[i] = new Button3();
            heldItemPanels[i].setStyleClass("held-item");
            if (i != 1) {
                // Both handlers carry the slot index i: code 0 goes to the sprite icon and code 1
                // to the clickable panel. Column 1's held item widgets get none.
                heldItemIcons[i].setHandler(new ShortCallRunnable(this, i, 0));
                heldItemPanels[i].setHandler(new ShortCallRunnable(this, i, 1));
            }
            heldItemIcons[i].sizer.scale = 2.0F;

            // valueLabels, sharedValues, statValues and extraValues are typed TextLabel3 but built
            // as EventListenerBase, so EventListenerBase must be assignable to TextLabel3.
            valueLabels[i] = new EventListenerBase();
            valueLabels[i].setStyleClass("shared-value");
            heldItemSlots[i] = new SpriteLabel();

            sharedValues[i] = new EventListenerBase();
            sharedValues[i].setStyleClass("shared-value");
            sharedValues[i].prefSize = 150;
            for (int j = 0; j < ivValues[i].length; j++) {
                ivValues[i][j] = new EventListenerBase();
                ivValues[i][j].setStyleClass("iv-value");
                ivValues[i][j].prefSize = 150;
                // Created with empty text at 16x16, then given a 32x32 width and height and
                // prefSize 0.
                tooltipButtons[i][j] = new ResizableButton("", 16, 16);
                tooltipButtons[i][j].setStyleClass("tooltip-button2");
                tooltipButtons[i][j].prefSize = 0;
                AppState.initPlatform();
                tooltipButtons[i][j].width = 32;
                tooltipButtons[i][j].height = 32;
            }
            for (int j = 0; j < statValues[i].length; j++) {
                statValues[i][j] = new EventListenerBase();
                statValues[i][j].setStyleClass("shared-value");
                statValues[i][j].prefSize = 150;
            }
            extraValues[i] = new EventListenerBase();
            extraValues[i].setStyleClass("shared-value");
            extraValues[i].prefSize = 150;
        }

        // Confirm button
        confirmButton = new Button3();
        // The confirm button starts inactive. setControlsVisible(true) activates it and resets its
        // text through setStatusText(null).
        confirmButton.setActive(false);
        confirmButton.setHandler(new ActionTask8(this, 11));

        // Root layout
        rootPanel = new TableWidget2();
        rootPanel.model.reset();
        AppState.initPlatform();

        // One group panel per slot
        for (int g = 0; g < parentSlots.length; g++) {
            TableWidget2 groupPanel = new TableWidget2();
            FlexLayout grid = groupPanel.model;
            grid.reset();
            // The result group shares the "breed-group1" style with the center breedPanel, and the
            // parent groups use "breed-group2".
            if (g == 1) {
                groupPanel.setStyleClass("breed-group1");
            } else {
                groupPanel.setStyleClass("breed-group2");
            }
            grid.clear();
            grid.fillMode = 1;
            grid.setHGap(5.0F);
            grid.setVGap(5.0F);

            TableWidget2 ivGrid = new TableWidget2();
            // Each stat-grid row is a header and a value, plus a centered tooltip button in group
            // 1 only. currentLayout is called after each row's cells are added.
            for (int j = 0; j < ivSlots[g].length; j++) {
                ivSlots[g][j] = new EventListenerBase(Strings2.get(j + 1830));
                ivSlots[g][j].setStyleClass("iv-slot");
                ivGrid.layoutCell(ivSlots[g][j]);
                ivGrid.layoutCell(ivValues[g][j]);
                if (g == 1) {
                    Cell2 tooltipCell = ivGrid.model.add(tooltipButtons[g][j]);
                    AppState.initPlatform();
                    tooltipCell.alignCenter();
                    tooltipCell.setSpacing(8.0F);
                }
                ivGrid.currentLayout();
            }

            TableWidget2 slotContainer = new TableWidget2();
            // The gender sprite heldItemSlots[g] is set as the content of the cell that holds the
            // parent slot, and refreshSlots later offsets it by (4, -33).
            slotContainer.model.add(parentSlots[g]).setContent(heldItemSlots[g]);

            Cell2 slotCell = grid.add(slotContainer);
            slotCell.fillWidth();
            AppState.initPlatform();
            slotCell.setWidth(0.0F);
            AppState.initPlatform();
            slotCell.setHeight(0.0F);
            slotCell.endCell();
            grid.add(valueLabels[g]).endCell();
            grid.add(ivGrid).setWidth(8.0F).setHeight(8.0F).endCell();

            for (int j = 0; j < statValues[g].length; j++) {
                grid.add(statValues[g][j]).endCell();
            }

            grid.add(sharedValues[g]).setWidth(8.0F).endCell();
            grid.add(extraValues[g]).setHeight(5.0F).endCell();

            if (g != 1) {
                grid.add(heldItemIcons[g]).fillWidth().setHeight(5.0F).endCell();
                Cell2 heldItemCell = grid.add(heldItemPanels[g]);
                AppState.initPlatform();
                heldItemCell.setMaxWidth(60.0F);
                heldItemCell.expand();
                heldItemCell.endCell();
            }

            grid.add(new Widget()).endRow();

            // The group's colour fades when a breeding result comes in (ResultScreenData).
            groupPanel.fader = new ColorFader(groupPanel, ColorValue.WHITE);
            breedGroups[g] = groupPanel;
            Cell2 groupCell = rootPanel.model.add(groupPanel);
            groupCell.reset();
            groupCell.alignCenter();
        }

        // Center panel (gender + breed controls)
        Button3 centerLabel = new CreatureSlotButton();
        centerLabel.setEnabled(false);
        centerLabel.setActive(false);
        nameLabel = new EventListenerBase(Strings2.get(2519));
        nameLabel.setStyleClass("shared-value");
        emptyLabel = new EventListenerBase("");
        emptyLabel.setStyleClass("shared-value");
        genderButtons = new ResizableButton[SLOT_COUNT];
        // Buttons 0 and 2 take one frame each from AssetBank regions (index 0 and 1) at scale 3
        // with offset (12, 10). The middle button takes the whole iconFrames set at scale 2 with
        // offset (10, 12).
        for (byte i = 0; i < genderButtons.length; i++) {
            ResizableButton button = new ResizableButton("", 0, 0);
            button.setModel(new ToggleState());
            button.setStyleClass("gender-button");
            if (i == 0) {
                button.setHandler(new ActionTask8(this, 12));
            } else if (i == 1) {
                button.setHandler(new ActionTask8(this, 13));
            } else if (i == 2) {
                button.setHandler(new ActionTask8(this, 8));
            }
            genderButtons[i] = button;
            if (i != 1) {
                button.sizer.setFrames(new Frame2[]{AssetBank.getInstance().regions[i == 0 ? 0 : 1]});
                AppState.initPlatform();
                button.sizer.scale = 3.0F;
                button.sizer.setOffset(12, 10);
            } else {
                button.sizer.setFrames(AssetBank.getInstance().iconFrames);
                AppState.initPlatform();
                button.sizer.scale = 2.0F;
                button.sizer.setOffset(10, 12);
            }
        }
        // Item 5004 is fetched, or created, only for its nameId, which becomes seedLabel's text.
        GameItem eggData = ItemRegistry2.INSTANCE.getOrCreate((short) 5004);
        seedLabel = new EventListenerBase(Strings2.get(eggData.nameId));
        seedLabel.setStyleClass("shared-value");

        // Breed list, at most one entry per species index
        breedList = new ComboBox();
        // The list and iterator are raw, so each element is cast to ItemEntry. Collections.sort
        // needs SortableItem to be Comparable or it throws ClassCastException.
        ArrayList seedTypes = new ArrayList();
        SparseByteList seenSpecies = new SparseByteList();
        final SlotTable2 job = AppState.licenseState.getJob(AppState.licenseState.activeSlot);
        Iterator iter = Arrays.asList(job.snapshot()).iterator();
        while (iter.hasNext()) {
            ItemEntry itemEntry = (ItemEntry) iter.next();
            byte speciesIndex = itemEntry.info.colorIndex;
            // Entries whose colorIndex is -1 are skipped. The others are kept only if their source
            // slot is in COMMON_CODES and addValue reports the species as new, so entries with
            // colorIndex 3, 3 and 5 in listed slots give two list items.
            if (speciesIndex != -1) {
                short itemSlot = itemEntry.source.slot;
                short[] seedItemIds = CodeTables.COMMON_CODES;
                // Because && short-circuits, a species is marked seen only when its slot is
                // listed, so an entry in an unlisted slot cannot block a later listed entry with
                // the same index.
                if (BufferChecks.contains(itemSlot, seedItemIds) && seenSpecies.addValue(speciesIndex)) {
                    SortableItem sortItem = new SortableItem();
                    sortItem.item = itemEntry.info;
                    // priority is set from priorityOf applied to the item's id against the same
                    // code table, before the list is sorted.
                    sortItem.priority = BufferChecks.priorityOf(sortItem.item.itemId, seedItemIds);
                    seedTypes.add(sortItem);
                }
            }
        }
        Collections.sort(seedTypes);
        AppState.initPlatform();
        spacer = new SpriteLabel(72, 72, 0);
        ObservableList seedItems = new ObservableList(seedTypes);
        breedList.setItems(seedItems);
        breedList.setChangeListener(new DispatchRunnable3(this, seedItems, 3, 8));
        // Selects the first entry only when one exists, since an empty list has no index 0.
        if (!seedTypes.isEmpty()) {
            breedList.select(0);
        }

        // Build breed panel grid (gender + name + breed controls)
        breedPanel = new TableWidget2();
        breedPanel.setStyleClass("breed-group1");
        FlexLayout panelGrid = breedPanel.model;
        panelGrid.clear();
        panelGrid.setHGap(5.0F);
        panelGrid.setVGap(5.0F);
        // Every full-width row spans genderButtons.length (three) columns, because the gender row
        // is the only row with one widget per column.
        int colSpan = genderButtons.length;
        Cell2 labelCell = panelGrid.add(centerLabel);
        labelCell.colSpan = colSpan;
        labelCell.setWidth(20.0F);
        labelCell.endCell();
        Cell2 nameCell = panelGrid.add(nameLabel);
        nameCell.colSpan = colSpan;
        nameCell.endCell();
        for (ResizableButton button : genderButtons) {
            panelGrid.add(button);
        }
        // Ends the gender button row so the following cells start below it.
        panelGrid.row();
        Cell2 emptyCell = panelGrid.add(emptyLabel);
        emptyCell.colSpan = colSpan;
        emptyCell.setHeight(100.0F);
        emptyCell.endCell();
        Cell2 seedCell = panelGrid.add(seedLabel);
        seedCell.colSpan = colSpan;
        seedCell.endCell();
        Cell2 spacerCell = panelGrid.add(spacer);
        spacerCell.colSpan = colSpan;
        spacerCell.fillWidth();
        spacerCell.expand();
        spacerCell.endCell();
        Cell2 listCell = panelGrid.add(breedList);
        listCell.expand();
        listCell.setHeight(15.0F);
        listCell.colSpan = colSpan;
        listCell.endCell();
        Cell2 confirmCell = panelGrid.add(confirmButton);
        confirmCell.expand();
        confirmCell.colSpan = colSpan;
        confirmCell.endCell();
        panelGrid.add(new Widget()).endRow();

        // Added after the three slot groups, so the control panel follows slot 2 in the root
        // table.
        Cell2 panelCell = rootPanel.model.add(breedPanel);
        panelCell.reset();
        panelCell.endRow();
        addRootPanel(rootPanel);

        // Build focus navigation grid
        // Layout:
        //   row 0: [parentSlot0, parentSlot2, genderBtn0, genderBtn1, genderBtn2]
        //   row 1: [-, -, breedList]
        //   row 2: [-, -, confirmButton]
        focusGrid = new Widget[][]{
            {parentSlots[0], parentSlots[2], genderButtons[0], genderButtons[1], genderButtons[2]},
            {null, null, breedList},
            {null, null, confirmButton}
        };
    }

    @Override
    public final void release() {
        super.release();
        AppState.initPlatform();
        // With no pokemon in slot 0 at release, two ActionTask8 tasks with codes 4 and 5 are
        // posted to soundPool instead of running inline.
        if (parentSlots[0].pokemon == null) {
            ServiceRegistry2.soundPool.post(new ActionTask8(this, 4));
            ServiceRegistry2.soundPool.post(new ActionTask8(this, 5));
        }
    }

    // =========================================================================
    //  Dialog lifecycle
    // =========================================================================

    @Override
    public final void onOpen(DrawContext context) {
        super.onOpen(context);
        for (int i = 0; i < parentSlots.length; i++) {
            // For slot 0, setSlotEnabled(false) leaves the parent slot widget itself active and
            // deactivates only its labels and held item widgets.
            setSlotEnabled(i, false);
        }
        // Opening always starts with the breed controls hidden, whatever the slots hold.
        setControlsVisible(false);
    }

    // =========================================================================
    //  Status
    // =========================================================================

    public final void setStatusText(String message) {
        Button3 btn = this.confirmButton;
        // A null or empty message restores the confirm button's normal label (string 2528,
        // trimmed) and "button" style. Any other message is shown in the result column's name
        // label, which is activated, and confirm stays disabled.
        if (message == null || message.isEmpty()) {
            btn.setText2(Strings2.get(2528).trim());
            btn.addStyle("button");
            // The normal confirm takes touches again (a request's clearOffspring disabled it).
            btn.setEnabled(true);
        } else {
            AppState.initPlatform();
            this.valueLabels[1].setText3(message.trim());
            this.valueLabels[1].setActive(true);
            btn.setEnabled(false);
        }
    }

    public final void confirmBreed() {
        // Posts this panel to MainHud with true only when no party window exists. onDetach posts
        // it with false on close.
        if (MainHud.instance.partyWindow == null) {
            MainHud.instance.postRunnable(this, true);
        }
        AppState.initPlatform();
        App.instance.flushPending();
        // The ActionTask8 with code 3 is queued on soundPool after pending App work has been
        // flushed.
        ServiceRegistry2.soundPool.post(new ActionTask8(this, 3));
    }

    // =========================================================================
    //  Lifecycle — onDetach, refresh
    // =========================================================================

    @Override
    public final void onDetach(DrawContext context) {
        super.onDetach(context);
        App.instance.flushPending();
        // Undoes confirmBreed's postRunnable(this, true), then queues a minimap refreshAllSlots on
        // soundPool.
        MainHud.instance.postRunnable(this, false);
        ServiceRegistry2.soundPool.post(MainHud.instance.minimap::refreshAllSlots);
    }

    public final void clearOffspring() {
        // Empties the result column's cell and gender sprite, then fades its group to glowColor
        // over 50 units of setColorAnimated.
        parentSlots[1].setCell(null);
        heldItemSlots[1].model.clearFrames();
        Widget slot = breedGroups[1];
        // The constructor already sets a fader. This recreates one if it has been nulled, so
        // setColorAnimated never runs on null.
        if (slot.fader == null) {
            slot.fader = new ColorFader(slot, ColorValue.WHITE);
        }
        breedGroups[1].fader.setColorAnimated(glowColor, 50);
        // Confirm stays disabled until setStatusText receives a null or empty message.
        this.confirmButton.setEnabled(false);
    }

    public final void updateSelectionHints() {
        // Slot 0 filled with slot 2 empty activates slot 2 and shows message 2527. An empty slot 0
        // shows tooltip 2526 below it instead.
        if (parentSlots[0].pokemon != null && parentSlots[2].pokemon == null) {
            parentSlots[2].setActive(true);
            AppState.initPlatform();
            App.instance.showMessage(Strings2.get(2527));
        } else if (parentSlots[0].pokemon == null) {
            App.instance.showTooltip(parentSlots[0], Strings2.get(2526), Alignment2.BOTTOM);
        }
        // This check is independent of the two above: whenever slot 2 holds a pokemon, pending
        // work is flushed and a request is sent. Every refreshSlots call with slot 2 filled
        // therefore sends one request.
        if (parentSlots[2].pokemon != null) {
            App.instance.flushPending();
            submitBreed();
        }
    }

    @Override
    public final void refresh() {
        AppState.initPlatform();
        applyLayout();
        super.refresh();
        AppState.initPlatform();
    }

    // =========================================================================
    //  Parent slot management
    // =========================================================================

    public final void showParentDetails(short slotIndex) {
        // slotIndex indexes both parentSlots and heldItemPanels, so the menu opens anchored to
        // that slot's held item panel. An empty slot returns without opening anything.
        PokemonInstance pokemon = parentSlots[slotIndex].pokemon;
        if (pokemon == null) return;

        ShortSet skipIds = new ShortSet();
        int count = 17;
        short[] skipCodes = CodeTables.PRIORITY_CODES;
        // count-- > 0 tests before decrementing, so indices 16 down to 0 are added and
        // PRIORITY_CODES needs at least 17 entries. The set goes to the menu as job 29, beside the
        // pokemon as job 28.
        while (count-- > 0) {
            skipIds.addValue(skipCodes[count]);
        }
        KeyboardMenuManager.openMenu(Clock2.createMenu(new Job(28, pokemon), new Job(29, skipIds), true), heldItemPanels[slotIndex]);
    }

    // =========================================================================
    //  Focus navigation
    // =========================================================================

    public final Widget getFocusedWidget() {
        return focusGrid[selectedRow][selectedCol];
    }

    /**
     * Row is clamped before column because the column limit depends on the row. From (0,4), DOWN
     * calls (1,4), which clamps to (1,2) and lands on breedList. From (0,0), DOWN reaches the null
     * cell (1,0), so focus stays where it was.
     */
    public final void moveFocus(int row, int col) {
        if (row < 0) row = 0;
        if (row >= focusGrid.length) row = focusGrid.length - 1;
        if (col < 0) col = 0;
        if (col >= focusGrid[row].length) col = focusGrid[row].length - 1;
        Widget target = focusGrid[row][col];
        // A null or invisible target leaves selectedRow and selectedCol unchanged and skips
        // ensureVisible.
        if (target != null && target.visible) {
            selectedCol = col;
            selectedRow = row;
            target = getFocusedWidget();
        } else {
            target = null;
        }
        if (target == null) return;
        DialogRegistry.ensureVisible(getFocusedWidget());
    }

    // =========================================================================
    //  Input handling
    // =========================================================================

    @Override
    public final boolean handleInput(KeyEvent2 input) {
        // Only key-down events whose type flag is enabled are handled here. Other events, and keys
        // that match no branch below, fall through to super.handleInput.
        if (ConversionUtils.isFlagEnabled(input.type) && input.isDown()) {
            int keyCode = input.keyCode;
            if (DateFormats.matchesInput(keyCode, ActionTypes.LEFT)) {
                Widget focused = this.getFocusedWidget();
                ComboBox selector = this.breedList;
                // With breedList focused, LEFT steps its selection back. At index 0 it falls
                // through to moving focus one column left.
                if (focused == selector && selector.focused) {
                    int index = selector.selection.selectedIndex;
                    if (index > 0) {
                        selector.select(index - 1);
                        return true;
                    }
                } else if (focused == this.focusGrid[0][0]) {
                    PartyScreen party = MainHud.instance.partyWindow;
                    if (party != null) {
                        party.currentSlot().clearSelection();
                        return true;
                    }
                }
                this.moveFocus(this.selectedRow, this.selectedCol - 1);
                return true;
            }
            if (DateFormats.matchesInput(keyCode, ActionTypes.RIGHT)) {
                if (this.getFocusedWidget() == this.breedList && this.breedList.focused) {
                    ComboBox selector = this.breedList;
                    ComboSelection model = selector.selection;
                    // RIGHT stops at the last item (count - 1) and then tries to move focus right.
                    // In rows 1 and 2 that clamps back to column 2, so focus stays on the list.
                    if (model.selectedIndex + 1 < model.model.count()) {
                        selector.select(model.selectedIndex + 1);
                        return true;
                    }
                }
                this.moveFocus(this.selectedRow, this.selectedCol + 1);
                return true;
            }
            if (DateFormats.matchesInput(keyCode, ActionTypes.UP)) {
                this.moveFocus(this.selectedRow - 1, this.selectedCol);
                return true;
            }
            if (DateFormats.matchesInput(keyCode, ActionTypes.DOWN)) {
                this.moveFocus(this.selectedRow + 1, this.selectedCol);
                return true;
            }
            if (DateFormats.matchesInput(keyCode, ActionTypes.ACTIVATE)) {
                Widget focused = this.getFocusedWidget();
                // Parent slots are CreatureSlotButton, which is also a Button3, so this check must come
                // before the Button3 branch. Otherwise activating a parent slot would notify its
                // button listeners instead of confirming.
                if (focused instanceof CreatureSlotButton) {
                    this.confirmBreed();
                    return true;
                }
                // Other focused Button3 widgets are activated by notifying their state listeners
                // directly.
                if (this.getFocusedWidget() != null && this.getFocusedWidget() instanceof Button3) {
                    Button3 button = (Button3) this.getFocusedWidget();
                    button.state.notifyListeners();
                    return true;
                }
            }
            // Cancel undoes one step per press: first slot 2, which also clears the result column,
            // then slot 0. Only when both are empty does it send sendFacing(screenId, 0) and
            // switch the options off. Each undo step resets focus to 0,0 and calls refreshSlots,
            // whose hints then point at the slot to fill next.
            if (DateFormats.matchesInput(keyCode, ActionTypes.CANCEL)) {
                if (this.parentSlots[2].pokemon != null) {
                    this.moveFocus(0, 0);
                    this.clearOffspring();
                    this.parentSlots[2].setCell(null);
                    this.setSlotEnabled(2, false);
                    this.refreshSlots();
                    return true;
                }
                if (this.parentSlots[0].pokemon != null) {
                    this.moveFocus(0, 0);
                    this.parentSlots[0].setCell(null);
                    this.setSlotEnabled(0, false);
                    this.refreshSlots();
                    return true;
                }
                AppState.licenseState.sendFacing(screenId, (byte) 0);
                MainHud.instance.toggleOptions((byte) 0, false);
                return true;
            }
        }
        return super.handleInput(input);
    }

    public final void refreshSlots() {
        // Runs first, so when slot 2 is filled a request is already sent before the labels below
        // are refreshed.
        this.updateSelectionHints();
        int slotIndex = 0;
        while (slotIndex < this.parentSlots.length) {
            // Column 1 is never filled here. Its name label is written only by setStatusText.
            if (slotIndex != 1) {
                PokemonInstance pokemon = this.parentSlots[slotIndex].pokemon;
                SpriteLabel[] heldItemRenderers = this.heldItemSlots;
                ResizableButton[] heldItemButtons = this.heldItemIcons;
                Button3[] heldItemWidgets = this.heldItemPanels;
                if (pokemon != null) {
                    PetStats stats = pokemon.stats;
                    // A held item id above 0 shows that item's name and icon. Zero or a negative
                    // id shows the empty-slot text and clears both icons.
                    if (stats.getHeldItem() > 0) {
                        GameItem itemInfo = ItemRegistry2.INSTANCE.getOrCreate(stats.getHeldItem());
                        Button3 heldWidget = heldItemWidgets[slotIndex];
                        heldWidget.multiLine = true;
                        // When the widget caches its layout, the cache is marked dirty and its
                        // sizes reset to -1, so the new multi-line text is measured again.
                        if (heldWidget.cacheEnabled) {
                            heldWidget.layoutDirty = true;
                            heldWidget.cachedWidth = -1;
                            heldWidget.cachedHeight = -1;
                        }
                        heldWidget.setText2(Strings2.format(5056, Strings2.get(itemInfo.nameId)));
                        heldItemWidgets[slotIndex].setIcon(Formatter.iconFor(itemInfo));
                        heldItemWidgets[slotIndex].prefSize = 200;
                        heldItemButtons[slotIndex].sizer.setRegions(TileCache.instance.resolve(itemInfo, false));
                        heldItemButtons[slotIndex].setIcon(Formatter.iconFor(itemInfo));
                        heldItemButtons[slotIndex].prefSize = 200;
                    } else {
                        Button3 heldWidget = heldItemWidgets[slotIndex];
                        heldWidget.multiLine = true;
                        if (heldWidget.cacheEnabled) {
                            heldWidget.layoutDirty = true;
                            heldWidget.cachedWidth = -1;
                            heldWidget.cachedHeight = -1;
                        }
                        heldWidget.setText2(Strings2.format(5056, Strings2.get(MessageKeys.emptySlot)));
                        heldItemWidgets[slotIndex].setIcon(null);
                        heldItemButtons[slotIndex].sizer.clearFrames();
                        heldItemButtons[slotIndex].setIcon(null);
                    }
                    valueLabels[slotIndex].setText3(pokemon.getDisplayName());
                    // Gender code -1 clears the sprite. Any other code indexes the same AssetBank
                    // regions array that the gender buttons take frames 0 and 1 from.
                    if (pokemon.getGenderCode() != -1) {
                        AnimatedSprite sprite = heldItemRenderers[slotIndex].model;
                        Frame2[] regions = new Frame2[]{AssetBank.getInstance().regions[pokemon.getGenderCode()]};
                        sprite.setFrames(regions);
                        AppState.initPlatform();
                        heldItemRenderers[slotIndex].model.scale = 2.0F;
                        heldItemRenderers[slotIndex].model.setOffset(4, -33);
                    } else {
                        heldItemRenderers[slotIndex].model.clearFrames();
                    }

                    // Only non-absent Callback5 values write a number, at their own index. Rows
                    // for absent values keep whatever text they held before.
                    for (Callback5 stat : Callback5.VALUES) {
                        if (!stat.absent) {
                            this.ivValues[slotIndex][stat.index].setText3("" + (int) stats.getEffortBits(stat));
                        }
                    }
                    int statIdx = 0;
                    while (statIdx < 4) {
                        // Move id 0 shows "-". Any other id is looked up in ItemRegistry for its
                        // name.
                        if (stats.moveIds[statIdx] == 0) {
                            this.statValues[slotIndex][statIdx].setText3("-");
                        } else {
                            String moveName = Strings2.get(ItemRegistry.getInstance().getById(stats.moveIds[statIdx]).nameId);
                            this.statValues[slotIndex][statIdx].setText3(moveName);
                        }
                        ++statIdx;
                    }
                    this.sharedValues[slotIndex].setText3("" + stats.nature.getLabel());
                    this.extraValues[slotIndex].setText3(Strings2.format(2539, stats.getDisplayName()));
                    this.setSlotEnabled(slotIndex, true);
                } else {
                    // An empty parent slot resets selectedMode to -1 and clears its gender sprite
                    // and held item icons, but leaves its text labels as they were. Cancel and
                    // onOpen deactivate those labels through setSlotEnabled(false).
                    this.selectedMode = -1;
                    heldItemRenderers[slotIndex].model.clearFrames();
                    heldItemButtons[slotIndex].setIcon(null);
                    heldItemWidgets[slotIndex].setIcon(null);
                }
            }
            ++slotIndex;
        }
    }

    public final void setSlotEnabled(int slotIndex, boolean enabled) {
        // The parent slot widget itself is deactivated only for slots 1 and 2. Slot 0's stays
        // active when the slot is disabled.
        if (slotIndex > 0 || enabled) {
            this.parentSlots[slotIndex].setActive(enabled);
        }
        this.valueLabels[slotIndex].setActive(enabled);
        this.sharedValues[slotIndex].setActive(enabled);
        // Disabling also clears the label icons, so no stale icons remain when the slot is shown
        // again.
        if (!enabled) {
            this.sharedValues[slotIndex].setIcon(null);
        }
        this.extraValues[slotIndex].setActive(enabled);
        if (!enabled) {
            this.extraValues[slotIndex].setIcon(null);
        }
        int ivStatIdx = 0;
        while (ivStatIdx < IV_COUNT) {
            this.ivSlots[slotIndex][ivStatIdx].setActive(enabled);
            this.ivValues[slotIndex][ivStatIdx].setActive(enabled);
            // Only the result column has its tooltip buttons toggled, because only group 1 placed
            // them in its layout.
            if (slotIndex == 1) {
                this.tooltipButtons[slotIndex][ivStatIdx].setActive(enabled);
            }
            if (!enabled) {
                this.ivValues[slotIndex][ivStatIdx].setIcon(null);
            }
            ++ivStatIdx;
        }
        int statIdx = 0;
        while (statIdx < STAT_COUNT) {
            this.statValues[slotIndex][statIdx].setActive(enabled);
            if (!enabled) {
                this.statValues[slotIndex][statIdx].setIcon(null);
            }
            ++statIdx;
        }
        this.heldItemIcons[slotIndex].setActive(enabled);
        this.heldItemPanels[slotIndex].setActive(enabled);
    }

    // =========================================================================
    //  Breed submission
    // =========================================================================

    public final void submitBreed() {
        GameSession gameState = AppState.licenseState;
        // Both parent slots must hold a pokemon here; their keys are sent.
        TimeSpan firstPokemon = (TimeSpan) this.parentSlots[0].pokemon.cache;
        TimeSpan secondPokemon = (TimeSpan) this.parentSlots[2].pokemon.cache;
        // selectedMode is sent as flagByte, so it can be -1 when no mode has been chosen.
        byte gender = this.selectedMode;
        RecordSerializer request = new RecordSerializer();
        request.firstKey = firstPokemon;
        request.secondKey = secondPokemon;
        request.flagByte = gender;
        gameState.connection.sendPacket(request);
        // Blanks the result column and disables confirm once the packet is sent.
        this.clearOffspring();
    }

    // =========================================================================
    //  Rendering
    // =========================================================================

    @Override
    public final void paintContent(DrawContext context) {
        int i = 0;
        while (i < 3) {
            ++i;
        }
        super.paintContent(context);
    }

    public final void checkBreedPair() {
        PokemonInstance heldPokemon = this.parentSlots[0].pokemon;
        PokemonInstance offspring = this.parentSlots[2].pokemon;
        // Returns unless both slots 0 and 2 hold a pokemon.
        if (heldPokemon == null || offspring == null) return;
        // Keeps those entries of slot 0's allowedStates that slot 2's stats also report through
        // hasState.
        List sharedStateAbilities = Arrays.stream(heldPokemon.stats.allowedStates).filter(offspring.stats::hasState).collect(Collectors.toList());
        if (!sharedStateAbilities.isEmpty()) {
            // Matching states are joined with ", " (for example "A, B") into warning text 2543.
            // That dialog runs action code 1, is marked dismissed and starts a 2000 countdown.
            // With no match, a plain confirm dialog runs action code 2.
            String sharedStateNames = (String) sharedStateAbilities.stream().map(Object::toString).collect(Collectors.joining(", "));
            App session = App.instance;
            String warningMsg = Strings2.format(2543, sharedStateNames);
            ActionTask8 breedAction = new ActionTask8(this, 1);
            ConfirmDialog8 warningDialog = new ConfirmDialog8(warningMsg, breedAction, this.confirmButton);
            warningDialog.dismissed = true;
            warningDialog.startCountdown(2000);
            session.showDialog("confirm-widget-warning", warningDialog);
        } else {
            App session = App.instance;
            String conflictMsg = Strings2.get(16779082);
            ActionTask8 breedAction = new ActionTask8(this, 2);
            ConfirmDialog8 conflictDialog = new ConfirmDialog8(conflictMsg, breedAction, this.confirmButton);
            session.show(conflictDialog);
        }
    }

    public final void setControlsVisible(boolean visible) {
        Button3 button = this.confirmButton;
        // Read before setActive, so the fade below runs only when the confirm button was not
        // already visible, not on repeated calls.
        boolean wasVisible = button.visible;
        button.setActive(visible);
        if (visible) {
            // Showing the controls always resets the confirm button through setStatusText(null).
            this.setStatusText(null);
        }
        // The name label, gender buttons and empty label also need canBreed. The seed label, list
        // and spacer follow visible alone.
        this.nameLabel.setActive(visible && this.canBreed);
        ResizableButton[] buttons = this.genderButtons;
        int btnCount = buttons.length;
        ResizableButton btn = null;
        int btnIdx = 0;
        while (btnIdx < btnCount) {
            btn = buttons[btnIdx];
            btn.setActive(visible && this.canBreed);
            ++btnIdx;
        }
        this.emptyLabel.setActive(visible && this.canBreed);
        this.seedLabel.setActive(visible);
        this.breedList.setActive(visible);
        this.spacer.setActive(visible);
        if (visible && !wasVisible) {
            Widget panel = this.breedPanel;
            // Each hidden-to-shown change makes a new fader starting at transparent white, which
            // then animates to white over 333.
            panel.fader = new ColorFader(panel, ColorValue.TRANSPARENT_WHITE);
            this.breedPanel.fader.setColorAnimated(ColorValue.WHITE, 333);
        }
    }
}
