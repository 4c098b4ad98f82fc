/*
 * Runnable that drives a ShopScreen's content, with the branch chosen by taskType. Type 0 resyncs
 * the license state and reloads the screen. Type 1 posts a type-2 task for the same screen through
 * ServiceRegistry2.soundPool. Any other value rebuilds the screen's tab pager from its cellItems
 * (one item array per StatusCode3 byte code), its sort menu, the preferences and the previous tab
 * selections, and writes the screen's effects, renderer and table fields. If cellItems is null, it
 * shows a loading tab and sends a request instead.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class BuildTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for the full rebuild.
     */
    public final int taskType;
    public final ShopScreen owner;

    public BuildTask(final ShopScreen shopScreen, final int n) {
        this.taskType = n;
        this.owner = shopScreen;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                final ShopScreen shopScreen = this.owner;
                // The license state is resynced before the reload, so the reload sees the synced
                // state.
                AppState.licenseState.resync();
                shopScreen.reload();
                break;
            }
            case 1: {
                final ShopScreen shopScreen2 = this.owner;
                // Type 1 does no work itself; it only queues the rebuild task.
                ServiceRegistry2.soundPool.post(new BuildTask(shopScreen2, 2));
                break;
            }
            default: {
                final ShopScreen shopScreen3 = this.owner;
                // Both selections are read before the pager is cleared, so the same tab positions
                // can be selected again at the end. With no effects panel yet, the inner index
                // defaults to 0.
                final int pagerIndex = shopScreen3.pager.selectedIndex();
                int effectsIndex;
                if (shopScreen3.effects == null) {
                    effectsIndex = 0;
                } else {
                    effectsIndex = shopScreen3.effects.selectedIndex();
                }
                final CardPanel pager = shopScreen3.pager;
                // Without items, the existing tabs are left in place. A placeholder tab with the
                // loading text is added, and an empty ByteSink packet goes out over the license
                // connection.
                if (shopScreen3.cellItems == null) {
                    final String title = Strings2.get(TextIds.LOADING);
                    pager.addTab(new Background(), title);
                    AppState.licenseState.connection.sendPacket(new ByteSink());
                } else {
                    shopScreen3.updatePointsLabel();
                    // Headers, pages, the tab list and the current tab are all reset, so the
                    // rebuild starts from an empty pager. tabs is kept as a reference, so its size
                    // later counts only the tabs added in this rebuild.
                    pager.tabHeaders.removeAll();
                    pager.tabPages.removeAll();
                    final ArrayList tabs = pager.tabs;
                    tabs.clear();
                    pager.currentTab = null;
                    boolean added = false;
                    // Status tabs appear in VALUES order. A status gets a tab only when it has at
                    // least one item, and RUNNING also needs preference 1 to be enabled.
                    for (final StatusCode3 status : StatusCode3.VALUES) {
                        if (shopScreen3.cellItems[status.byteCode].length >= 1
                                && (status != StatusCode3.RUNNING || AppState.prefs.isEnabled((byte) 1))) {
                            // Sorting works on this copy, so the cellItems arrays keep their
                            // order.
                            final ArrayList<ItemStack> list = new ArrayList<>();
                            for (final ItemStack item : shopScreen3.cellItems[status.byteCode]) {
                                list.add(item);
                            }
                            // Sort modes 0 to 4 each pick a comparator. Mode 0 uses
                            // ItemStackComparator, with its secondary ordering only for IDLE
                            // items. Modes 1, 2, 3 and 4 use Comparators 12, 11, 10 and 9. Any
                            // other index leaves the list in array order.
                            final int sortMode = shopScreen3.sortMenu.selection.selectedIndex;
                            Comparator comparator;
                            if (sortMode == 0) {
                                final ItemStackComparator itemComparator2 = new ItemStackComparator();
                                itemComparator2.useSecondary = status == StatusCode3.IDLE;
                                comparator = itemComparator2;
                                Collections.sort(list, comparator);
                            } else if (sortMode == 1) {
                                comparator = new Comparators(12);
                                Collections.sort(list, comparator);
                            } else if (sortMode == 2) {
                                comparator = new Comparators(11);
                                Collections.sort(list, comparator);
                            } else if (sortMode == 3) {
                                comparator = new Comparators(10);
                                Collections.sort(list, comparator);
                            } else if (sortMode == 4) {
                                comparator = new Comparators(9);
                                Collections.sort(list, comparator);
                            }
                            // background is the tab's page and background2 holds the grid. rows
                            // becomes background2's vertical group and columns its horizontal
                            // group.
                            final Background background = new Background();
                            final Background background2 = new Background();
                            final BaseChildGroup rows = new NodeB(background2);
                            final BaseChildGroup columns = new ParallelGroupLayout(background2);
                            // STARTING items go into a nested CardPanel that replaces the screen's
                            // previous effects panel. It gets one page per avatar slot plus one
                            // page for heavy items.
                            if (status == StatusCode3.STARTING) {
                                shopScreen3.effects = new CardPanel();
                                // one tab per equipment slot, two cells per row
                                for (final AvatarPart slot : AvatarPart.VALUES) {
                                    final Background slotPage = new Background();
                                    final BaseChildGroup slotRows = new NodeB(slotPage);
                                    final BaseChildGroup slotColumns = new ParallelGroupLayout(slotPage);
                                    // filled counts the cells waiting in pair, and count counts
                                    // the items placed on this slot page. When a second cell
                                    // arrives, the pair becomes one row and one column and a fresh
                                    // pair starts. For example, five matching items give two full
                                    // rows and leave filled at 1.
                                    ItemCell[] pair = new ItemCell[2];
                                    int filled = 0;
                                    int count = 0;
                                    // The array length equals the list size, because the list is a
                                    // full copy.
                                    for (int n = 0; n < shopScreen3.cellItems[status.byteCode].length; n++) {
                                        final ItemStack item = list.get(n);
                                        // Items without an icon, or whose icon belongs to another
                                        // slot, are skipped on this page.
                                        if (item.getIcon() != null && item.getIcon().category == slot) {
                                            final int next = filled + 1;
                                            pair[filled] = withPreview(new ItemCell(item, status == StatusCode3.IDLE));
                                            count++;
                                            if (next % 2 == 0) {
                                                final BaseChildGroup row = slotPage.parallelGroup(pair);
                                                // Full rows get a spacing of 5; the final partial
                                                // row is built from separate groups without it.
                                                row.setSpacing(5);
                                                slotRows.addGroup(row);
                                                slotColumns.addGroup(slotPage.sequentialGroup(pair));
                                                pair = new ItemCell[2];
                                                filled = 0;
                                            } else {
                                                filled = next;
                                            }
                                        }
                                    }
                                    final BaseChildGroup lastRow = new ParallelGroupLayout(slotPage);
                                    final BaseChildGroup lastColumn = new NodeB(slotPage);
                                    // A leftover single cell goes into the last row alone, and its
                                    // column gets a flexible gap in place of the missing second
                                    // cell. With nothing left over, the last column holds only a
                                    // gap.
                                    if (filled > 0) {
                                        int present = 0;
                                        for (int n = 0; n < 2; n++) {
                                            final ItemCell cell = pair[n];
                                            if (cell != null) {
                                                present++;
                                                lastRow.addWidget(cell);
                                                lastColumn.addWidget(pair[n]);
                                            }
                                        }
                                        if (present < 2) {
                                            lastColumn.addFlexibleGap();
                                        }
                                    } else {
                                        lastColumn.addFlexibleGap();
                                    }
                                    slotRows.addGroup(lastRow);
                                    slotColumns.addGroup(lastColumn);
                                    slotPage.setVerticalGroup(slotRows);
                                    slotPage.setHorizontalGroup(slotColumns);
                                    final ScrollPane scrollPane = new ScrollPane(slotPage);
                                    // Each slot page scrolls on its own, with scrollbar policy 2
                                    // and the name "sp".
                                    scrollPane.setScrollbarPolicy(2);
                                    scrollPane.setName("sp");
                                    // A page is built for every slot, but a tab is added only when
                                    // the slot matched at least one item. Newlines in the slot
                                    // title are turned into spaces.
                                    if (count > 0) {
                                        shopScreen3.effects.addTab(scrollPane, Strings2.get(slot.getCode()).replaceAll("\\n", " "));
                                    }
                                }
                                final Background emptyPage = new Background();
                                final BaseChildGroup emptyRows = new NodeB(emptyPage);
                                final BaseChildGroup emptyColumns = new ParallelGroupLayout(emptyPage);
                                emptyRows.addFlexibleGap();
                                final ParallelGroupLayout emptyRow = new ParallelGroupLayout(emptyPage);
                                final NodeB emptyColumn = new NodeB(emptyPage);
                                emptyRows.addGroup(emptyRow);
                                emptyColumns.addGroup(emptyColumn);
                                emptyPage.setVerticalGroup(emptyRows);
                                emptyPage.setHorizontalGroup(emptyColumns);
                                final ScrollPane emptyPane = new ScrollPane(emptyPage);
                                emptyPane.setScrollbarPolicy(2);
                                emptyPane.setName("sp");
                                final Background heavyPage = new Background();
                                final BaseChildGroup heavyRows = new NodeB(heavyPage);
                                final BaseChildGroup heavyColumns = new ParallelGroupLayout(heavyPage);
                                ItemDetailsWidget[] heavyPair = new ItemDetailsWidget[2];
                                int heavyFilled = 0;
                                int heavyCount = 0;
                                for (int n = 0; n < shopScreen3.cellItems[status.byteCode].length; n++) {
                                    final ItemStack item = list.get(n);
                                    // The heavy page selects items by type alone, with or without
                                    // an icon. Each one is shown as an ItemDetailsWidget whose
                                    // click opens the preview window.
                                    if (item.type == Weight.HEAVY) {
                                        final int next = heavyFilled + 1;
                                        heavyPair[heavyFilled] = withPreview(new ItemDetailsWidget(item, false));
                                        heavyCount++;
                                        if (next % 2 == 0) {
                                            final BaseChildGroup row = heavyPage.parallelGroup(heavyPair);
                                            row.setSpacing(5);
                                            heavyRows.addGroup(row);
                                            heavyColumns.addGroup(heavyPage.sequentialGroup(heavyPair));
                                            heavyPair = new ItemDetailsWidget[2];
                                            heavyFilled = 0;
                                        } else {
                                            heavyFilled = next;
                                        }
                                    }
                                }
                                final BaseChildGroup heavyLastRow = new ParallelGroupLayout(heavyPage);
                                final BaseChildGroup heavyLastColumn = new NodeB(heavyPage);
                                // Unlike the slot pages, an odd leftover here is padded with an
                                // empty ItemDetailsWidget, so the last row always has two cells.
                                if (heavyFilled > 0) {
                                    for (int n = 0; n < 2; n++) {
                                        if (heavyPair[n] == null) {
                                            heavyPair[n] = new ItemDetailsWidget(null, false);
                                        }
                                        heavyLastRow.addWidget(heavyPair[n]);
                                        heavyLastColumn.addWidget(heavyPair[n]);
                                    }
                                }
                                heavyRows.addGroup(heavyLastRow);
                                heavyColumns.addGroup(heavyLastColumn);
                                heavyPage.setVerticalGroup(heavyRows);
                                heavyPage.setHorizontalGroup(heavyColumns);
                                final ScrollPane heavyPane = new ScrollPane(heavyPage);
                                heavyPane.setScrollbarPolicy(2);
                                heavyPane.setName("sp");
                                // As with the slot pages, the heavy tab is added only when at
                                // least one heavy item was found.
                                if (heavyCount > 0) {
                                    shopScreen3.effects.addTab(heavyPane, Strings2.get(3030));
                                }
                                // The effects panel fills the grid directly, with no outer scroll
                                // pane, because each of its pages already scrolls.
                                rows.addWidget(shopScreen3.effects);
                                columns.addWidget(shopScreen3.effects);
                                background2.setVerticalGroup(rows);
                                background2.setHorizontalGroup(columns);
                                background.setHorizontalGroup(background.parallelGroup(background2));
                                background.setVerticalGroup(background.sequentialGroup(background2));
                            } else {
                                // Every other status shows all its sorted items in a single
                                // two-column grid.
                                Widget[] pair = new Widget[2];
                                int filled = 0;
                                for (int n = 0; n < shopScreen3.cellItems[status.byteCode].length; n++) {
                                    final ItemStack item = list.get(n);
                                    final int next = filled + 1;
                                    // Items without an icon get a ItemDetailsWidget cell. Items with an
                                    // icon get an ItemCell.
                                    pair[filled] = withPreview(item.getIcon() == null ? new ItemDetailsWidget(item, false) : new ItemCell(item, status == StatusCode3.IDLE));
                                    if (next % 2 == 0) {
                                        rows.addGroup(background2.parallelGroup(pair));
                                        columns.addGroup(background2.sequentialGroup(pair));
                                        pair = new Widget[2];
                                        filled = 0;
                                    } else {
                                        filled = next;
                                    }
                                }
                                final BaseChildGroup lastRow = new ParallelGroupLayout(background2);
                                final BaseChildGroup lastColumn = new NodeB(background2);
                                // With an odd item count, the last row gets an empty
                                // ItemDetailsWidget beside the leftover item. For example, three
                                // items give a row of two, then a final row with the third item
                                // and a blank cell.
                                if (filled > 0) {
                                    for (int n = 0; n < 2; n++) {
                                        if (pair[n] == null) {
                                            pair[n] = new ItemDetailsWidget(null, false);
                                        }
                                        lastRow.addWidget(pair[n]);
                                        lastColumn.addWidget(pair[n]);
                                    }
                                }
                                rows.addGroup(lastRow);
                                columns.addGroup(lastColumn);
                                background2.setVerticalGroup(rows);
                                background2.setHorizontalGroup(columns);
                                // The scroll pane is created empty and given the grid as content
                                // afterwards; it then fills the tab page on both axes.
                                final ScrollPane scrollPane = new ScrollPane(null);
                                scrollPane.setScrollbarPolicy(2);
                                scrollPane.setContent(background2);
                                background.setHorizontalGroup(background.parallelGroup(scrollPane));
                                background.setVerticalGroup(background.sequentialGroup(scrollPane));
                            }
                            // Tab titles come from the status's wireCode text id.
                            pager.addTab(background, Strings2.get(status.wireCode));
                            added = true;
                        }
                    }
                    // If no status qualified, a placeholder tab with text 3004 is added ahead of
                    // the list tab.
                    if (!added) {
                        final String title = Strings2.get(3004);
                        pager.addTab(new Background(), title);
                    }
                    // size is taken before the list tab is added, so it equals the list tab's
                    // index. It is passed to the ActionRunnable4 selection handler.
                    final int size = tabs.size();
                    final TableWidget2 tableModel = shopScreen3.listTable;
                    // The table is kept across rebuilds, so its last build's cells go first.
                    tableModel.model.clear();
                    // The first cell holds an empty Widget, stored as the screen's renderer, and
                    // it expands and fills on both axes to take the free space.
                    final Cell2 headerCell = tableModel.model.add(new Widget());
                    shopScreen3.renderer = headerCell;
                    headerCell.expandX();
                    headerCell.fillX();
                    headerCell.expandY();
                    headerCell.fillY();
                    AppState.initPlatform();
                    // The ValueChangeTask button keeps a reference to this task and is stored as
                    // the screen's table. Its cell expands horizontally with align 3.
                    final ValueChangeTask actionButton = new ValueChangeTask(this);
                    shopScreen3.table = actionButton;
                    final FlexLayout table = tableModel.model;
                    final Cell2 buttonCell = table.add(actionButton);
                    buttonCell.expandX();
                    buttonCell.align = 3;
                    AppState.initPlatform();
                    table.setPadding(20.0f);
                    // The list table is always added as the last tab.
                    pager.addTab(tableModel, Strings2.get(2975)).setOnSelected(new ActionRunnable4(size, 2, this));
                    // Tabs are selected again by position. If a status tab appeared or disappeared
                    // since the last build, the same index can land on a different tab.
                    pager.select(pager.tabAt(pagerIndex));
                    final CardPanel effects = shopScreen3.effects;
                    if (effects != null) {
                        effects.select(effects.tabAt(effectsIndex));
                    }
                }
                break;
            }
        }
    }

    /**
     * The shop cell with its touch: an avatar item's cell (ItemCell) previews it on the avatar
     * (FrameListener 21), another its item in the preview window (TaskRunnable4 0).
     */
    private static <T extends ItemDetailsWidget> T withPreview(T cell) {
        cell.onClick = cell instanceof ItemCell ? new FrameListener(null, 21, cell.item) : new TaskRunnable4(cell, cell.item, 0);
        return cell;
    }
}
