/*
 * Dialog that lists item entries as buttons inside a scroll pane. refreshItems narrows allItems by
 * the session's search text and hands the result to buildLayout. buildLayout sorts, subtracts
 * amounts already placed in the current dungeon side, inserts section headers, and reuses buttons
 * by their timeSpan key from the previous build. flushPending moves buttons gathered in the
 * pending lists into the layout groups and the two parallel slot maps. MOVE_LEARNER_TOOLS mode
 * groups entries by species type with special items first. Other modes group them by sort rank.
 */
package app.core;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public final class InventoryScreen extends Background {
    public final Direction2 mode;
    public ItemEntry[] allItems;
    public final InventoryTabbedFrame session;
    public final InventoryItemPanel callbacks;
    public final Background rootView;
    /**
     * Buttons in layout order, kept index-for-index with learnerSlots by flushPending.
     */
    public final IntKeyMap itemSlots = new IntKeyMap();
    public final IntKeyMap learnerSlots = new IntKeyMap();
    public final ScrollPane contentLayout;
    public final ArrayList buttons = new ArrayList();
    /**
     * Replaced on every build, so only buttons shown in the latest build can be reused.
     */
    public HashMap buttonsByItem = new HashMap();
    /**
     * Scratch lists that collect buttons and entries until flushPending places them.
     */
    public final ArrayList pendingButtons = new ArrayList();
    public final ArrayList pendingItems = new ArrayList();
    public final ArrayList filteredItems = new ArrayList();

    public static final int ZERO;

    static {
        ZERO = 0;
        new ColorValue(855638015);
    }

    public InventoryScreen(InventoryTabbedFrame session, InventoryItemPanel callbacks, Direction2 mode, ItemEntry[] allItems) {
        setStyle("dialoglayout");
        this.session = session;
        this.mode = mode;
        this.allItems = allItems;
        this.callbacks = callbacks;
        this.rootView = new Background();
        new TextLabel3("");
        TextLabel3 emptyLabel = new TextLabel3("");
        ScrollPane emptyPane = new ScrollPane(null);
        emptyPane.setScrollbarPolicy(2);
        emptyPane.setContent(emptyLabel);
        this.contentLayout = new ScrollPane(null);
        this.contentLayout.setScrollbarPolicy(2);
        // Must run after contentLayout exists, because refreshItems sets its content.
        this.refreshItems();
        // Horizontally the content pane sits in a sequential group inside a parallel one.
        // Vertically the nesting is reversed, so the pane fills the dialog both ways.
        BaseChildGroup horizontal = new ParallelGroupLayout(this);
        BaseChildGroup[] horizontalChildren = new BaseChildGroup[1];
        BaseChildGroup horizontalContent = new NodeB(this);
        horizontalContent.addWidget(this.contentLayout);
        horizontalChildren[0] = horizontalContent;
        horizontal.addGroups(horizontalChildren);
        setHorizontalGroup(horizontal);
        BaseChildGroup vertical = new NodeB(this);
        BaseChildGroup[] verticalChildren = new BaseChildGroup[1];
        BaseChildGroup verticalContent = new ParallelGroupLayout(this);
        verticalContent.addWidget(this.contentLayout);
        verticalChildren[0] = verticalContent;
        vertical.addGroups(verticalChildren);
        setVerticalGroup(vertical);
    }

    @Override
    public final void invalidate() {
        AppState.ensureInitialized();
        super.invalidate();
    }

    /**
     * Returns the first button in the buttons list, or null when that list is empty.
     */
    public final Widget refreshItems() {
        ArrayList filtered = this.filteredItems;
        filtered.clear();
        String filter = AddressUtil.normalize(this.session.searchField.model.text, true);
        Object items;
        if (filter.isEmpty()) {
            // Copied into a new ArrayList because Arrays.asList writes through to the array, and
            // buildLayout sorts and reorders the list it receives.
            items = new ArrayList(Arrays.asList(this.allItems));
        } else {
            for (ItemEntry entry : this.allItems) {
                if (AddressUtil.matches(entry.getText(), filter)) {
                    filtered.add(entry);
                }
            }
            // The list is sorted here, and buildLayout sorts it again with the comparator of the
            // current mode.
            Collections.sort(filtered);
            items = filtered;
        }
        this.contentLayout.setContent(this.buildLayout((ArrayList) items));
        return !this.buttons.isEmpty() ? (Widget) this.buttons.get(0) : null;
    }

    /**
     * Returns null and changes nothing when no session exists, which leaves the scroll pane with
     * null content.
     */
    public final Background buildLayout(ArrayList list) {
        GameSession session = AppState.licenseState;
        if (session == null) {
            return null;
        }

        ArrayList pendingButtons = this.pendingButtons;
        pendingButtons.clear();
        ArrayList pendingItems = this.pendingItems;
        pendingItems.clear();
        this.learnerSlots.clear();
        ArrayList buttons = this.buttons;
        buttons.clear();
        // All slot and button lists are cleared before rebuilding, so indices start again from 0.
        this.itemSlots.clear();
        Background root = this.rootView;
        root.clearChildren();
        NodeB column = new NodeB(root);
        ParallelGroupLayout row = new ParallelGroupLayout(root);
        SlotPair3 dungeon = session.dungeonInstance;
        PokemonType currentType = PokemonType.NONE;
        AppState.ensureInitialized();
        HashMap newButtonsMap = new HashMap();
        Direction2 mode = this.mode;
        if (mode == Direction2.MOVE_LEARNER_TOOLS) {
            // Learner tools are ordered by ElementComparator(7). Special items are then moved to
            // the front, keeping their relative order from that sort.
            Collections.sort(list, new ElementComparator(7));
            ArrayList specialItems = new ArrayList();

            for (ItemEntry entry : (ArrayList<ItemEntry>) list) {
                if (entry.info.isSpecial()) {
                    specialItems.add(entry);
                }
            }

            // special items are listed first
            if (specialItems.size() > 0) {
                list.removeAll(specialItems);
                list.addAll(0, specialItems);
            }
        } else {
            Collections.sort(list);
        }

        short currentRank = 0;
        boolean specialHeaderAdded = false;
        for (ItemEntry entry : (ArrayList<ItemEntry>) list) {
            SlotInfo source = entry.source;
            short count = source.level;
            // Amounts already placed on the current dungeon side are not offered. With level 5 and
            // a matching cell whose slotOffset is 2, the button shows 3. Only the first matching
            // cell counts.
            if (dungeon != null) {
                // the amount already placed on the current side is not available
                short placed = 0;
                SpawnInfo[] sideCells = dungeon.cells[dungeon.side];
                for (int index = 0; index < sideCells.length; index++) {
                    SpawnInfo cell = sideCells[index];
                    if (cell != null && cell.target.equals(source.timeSpan)) {
                        placed = cell.slotOffset;
                        break;
                    }
                }
                count -= placed;
            }

            // Entries with nothing left, zero or below, get no button and no header.
            if (count < 1) {
                continue;
            }

            GameItem info = entry.info;
            if (mode == Direction2.MOVE_LEARNER_TOOLS) {
                if (info.isSpecial()) {
                    // A single header goes above the first special item. Pending buttons are
                    // flushed first so they stay above it.
                    if (!specialHeaderAdded) {
                        this.flushPending(this.pendingButtons, this.pendingItems, root, column, row);
                        TextLabel3 header = new TextLabel3(Strings2.get(10798));
                        column.addGroup(root.wrapRow(header));
                        row.addGroup(root.wrapColumn(header));
                        specialHeaderAdded = true;
                    }
                } else {
                    PokemonSpecies species = ItemRegistry.getInstance().getById(info.groupId);
                    // A missing species throws a NullPointerException whose message is the entry's
                    // slot number.
                    Objects.requireNonNull(species, Integer.toString(source.slot));
                    PokemonType type = species.getType(null, null);
                    // A header is inserted each time the species type changes from the previous
                    // non-special entry.
                    if (currentType != type) {
                        this.flushPending(this.pendingButtons, this.pendingItems, root, column, row);
                        TextLabel3 header = new TextLabel3(Strings2.format(10799, type.getLocalizedName()));
                        column.addGroup(root.wrapRow(header));
                        row.addGroup(root.wrapColumn(header));
                        currentType = type;
                    }
                }
            } else if (currentRank != info.getSortRank()) {
                this.flushPending(this.pendingButtons, this.pendingItems, root, column, row);
                currentRank = info.getSortRank();
                int headerId = currentRank + 10000;
                if (Strings2.table.hasKey(headerId) && currentRank < 800) {
                    TextLabel3 header = new TextLabel3(Strings2.get(headerId));
                    column.addGroup(root.wrapRow(header));
                    row.addGroup(root.wrapColumn(header));
                }
            }

            // Buttons are looked up by timeSpan, so an entry with the same timeSpan as in the last
            // build keeps its button and listeners.
            Button3 button = (Button3) this.buttonsByItem.get(source.timeSpan);
            TimeSpan key = source.timeSpan;
            if (button == null) {
                if (mode == Direction2.MOVE_LEARNER_TOOLS) {
                    InventoryTabbedFrame frame = this.session;
                    InventoryItemPanel callbacks = this.callbacks;
                    DragDropItem toolButton = new DragDropItem("", "");
                    toolButton.setStyle("tm-button");
                    AnimatedSprite icon = toolButton.subSprite;
                    TextureCache[] regions = new TextureCache[1];
                    regions[0] = TileCache.instance.resolve(info, false);
                    icon.setRegions(regions);
                    AppState.ensureInitialized();
                    toolButton.subSprite.setSize(48, 48);
                    toolButton.subSprite.setOffset(7, 10);
                    toolButton.item = entry;
                    toolButton.addListener(new ToolClickListener(toolButton, callbacks, entry, frame, 10));
                    // Learner buttons get a label only when the item has a positive groupId.
                    if (info.groupId > 0) {
                        toolButton.setText((int) count + "x " + Strings2.get(info.nameId));
                    }
                    button = toolButton;
                } else {
                    InventoryTabbedFrame frame = this.session;
                    InventoryItemPanel callbacks = this.callbacks;
                    AppState.ensureInitialized();
                    AppState.ensureInitialized();
                    DragPanel inventoryButton = new DragPanel("", 80, 80);
                    button = inventoryButton;
                    button.setStyle("inventory-button");
                    button.setText("x" + (int) count);
                    OwnerElapsedTimer focus = new OwnerElapsedTimer(button);
                    button.fader = new ColorFader(focus);
                    TextureCache[] regions = {TileCache.instance.resolve(info, false)};
                    AnimatedSprite icon = inventoryButton.sizer;
                    icon.setRegions(regions);
                    icon.setOffset(0, 3);
                    AppState.ensureInitialized();
                    icon.setSize(48, 48);
                    inventoryButton.alignment2 = Alignment2.TOP;
                    AppState.ensureInitialized();
                    button.setText((int) count + "x " + entry.getText());
                    // A fixed 400x60 size keeps inventory rows uniform whatever the text length.
                    inventoryButton.prefWidth = 400;
                    inventoryButton.prefHeight = 60;
                    button.setMinimumSize(400, 60);
                    Alignment2 left = Alignment2.LEFT;
                    button.setAlignment(left);
                    inventoryButton.alignment2 = left;
                    inventoryButton.item = entry;
                    button.addListener(new ToolClickListener(button, callbacks, entry, frame, 5));
                    AppState.ensureInitialized();
                }
            } else {
                AppState.ensureInitialized();
                // Learner buttons with groupId 0 or less keep empty text, as built.
                button.setText(mode == Direction2.MOVE_LEARNER_TOOLS && info.groupId <= 0 ? "" : (int) count + "x " + Strings2.get(info.nameId));
                if (button instanceof ItemHolder) {
                    ItemHolder itemButton = (ItemHolder) button;
                    // A reused button whose entry has a different slot is pointed at the current
                    // entry, so clicks act on the right item.
                    if (itemButton.getItem().source.slot != source.slot) {
                        itemButton.setItem(entry);
                    }
                }
            }

            AppState.ensureInitialized();
            // Only buttons placed in this build go into the new map, so skipped entries lose their
            // buttons.
            newButtonsMap.put(key, button);
            pendingButtons.add(button);
            pendingItems.add(entry);
            // This cast requires every new or reused button to implement ItemHolder, otherwise it
            // throws ClassCastException.
            buttons.add((ItemHolder) button);
            // Flushing after each entry puts every button in its own row, so the pending lists
            // hold at most one button at a time.
            this.flushPending(this.pendingButtons, this.pendingItems, root, column, row);
        }

        this.buttonsByItem = newButtonsMap;
        this.flushPending(this.pendingButtons, this.pendingItems, root, column, row);
        root.setVerticalGroup(column);
        root.setHorizontalGroup(row);
        return root;
    }

    /**
     * Does nothing when no buttons are pending. Otherwise it appends buttons and entries at the
     * current end of the two slot maps, keeping them parallel, and adds them as one row to both
     * layout groups.
     */
    public final void flushPending(ArrayList buttonList, ArrayList itemList, Background root, NodeB column, ParallelGroupLayout row) {
        if (!buttonList.isEmpty()) {
            Button3[] buttonArray = (Button3[]) buttonList.toArray(new Button3[0]);
            IntKeyMap itemSlots = this.itemSlots;
            itemSlots.insertAll(itemSlots.size, buttonArray);
            ItemEntry[] itemArray = (ItemEntry[]) itemList.toArray(new ItemEntry[0]);
            IntKeyMap learnerSlots = this.learnerSlots;
            learnerSlots.insertAll(learnerSlots.size, itemArray);
            column.addGroup(root.wrapRow(buttonArray));
            row.addGroup(root.wrapColumn(buttonArray));
            buttonList.clear();
            itemList.clear();
        }
    }
}
