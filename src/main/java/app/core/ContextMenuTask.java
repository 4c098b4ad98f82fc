/*
 * Builds a context menu for a selection of Unit2 items when run, and shows it at the captured
 * anchor. Entries are added in a fixed order: breed-panel entries, a multi-selection entry, two
 * entries that appear only when not restricted, one entry that is always added, and then either
 * just the app's own context submenu in group mode or entries that depend on the selected cells,
 * free back-item slots, licensing, the context kind and the set count. Each entry pairs a Strings2
 * label with a Runnable that does its work only when picked.
 */
package app.core;


import java.beans.PropertyChangeSupport;

import java.util.Arrays;
public final class ContextMenuTask implements Runnable {
    public final App host;
    public final Widget target;
    public final ContextInfo context;
    /**
     * Item the menu was opened on. Outside group mode, run calls getCell on it whenever multi is
     * false and the selection has at most six items, so it must be non-null in that case.
     */
    public final Unit2 anchorItem;
    public final Unit2[] items;
    public final int anchorX;
    public final int anchorY;
    /**
     * run reads its mode field on every call, so it must be non-null; the mode decides between
     * group handling and the per-cell entries.
     */
    public final PartyScreen viewState;
    /**
     * Holds the hasSelection argument; when true, the two entries in the not-restricted block are
     * left out.
     */
    public final boolean restricted;
    public final boolean multi;

    public ContextMenuTask(App app, Widget source, Unit2[] items, Unit2 anchor, boolean multi, boolean hasSelection, PartyScreen viewState, ContextInfo ctx, int cx, int cy) {
        this.host = app;
        this.target = source;
        this.items = items;
        this.anchorItem = anchor;
        this.multi = multi;
        this.restricted = hasSelection;
        this.viewState = viewState;
        this.context = ctx;
        this.anchorX = cx;
        this.anchorY = cy;
    }

    @Override
    public void run() {
        App app = this.host;
        Unit2[] selectedItems = this.items;

        // The root menu; entries appear in the order they are added below.
        Menu2 mainMenu = new WrappingFilter();

        Widget panel = this.target;
        // Breed entries are offered only on a BreedPanel with at most two items. With two items
        // there is one combined entry. With fewer, the index 1 entry is always added, and the
        // index 0 entry only when parentSlots[0] holds a monster.
        if (panel instanceof BreedPanel && selectedItems.length <= 2) {
            BreedPanel breedPanel = (BreedPanel) panel;
            ButtonFactory breedBtn;
            Runnable breedAction;
            if (selectedItems.length == 2) {
                breedBtn = new ButtonFactory(Strings2.format(2518, "1/2"));
                breedAction = new DispatchTask(breedPanel, 29, selectedItems);
            } else {
                if (breedPanel.parentSlots[0].pokemon != null) {
                    ButtonFactory btn2 = new ButtonFactory(Strings2.format(2518, "2"));
                    btn2.action = new BreedParentDropTask(breedPanel, anchorItem, 0);
                    mainMenu.addItem(btn2);
                }
                breedBtn = new ButtonFactory(Strings2.format(2518, "1"));
                breedAction = new BreedParentDropTask(breedPanel, anchorItem, 1);
            }
            breedBtn.action = breedAction;
            mainMenu.addItem(breedBtn);
        }

        if (this.multi) {
            ButtonFactory tradeBtn = new ButtonFactory(Strings2.get(2321));
            // When multi is set, the target must be a MultiSelection or null; any other widget makes
            // this cast throw ClassCastException.
            tradeBtn.action = new DispatchTask20((MultiSelection) panel, selectedItems);
            mainMenu.addItem(tradeBtn);
        }

        if (!this.restricted) {
            ButtonFactory selectAllBtn = new ButtonFactory(Strings2.get(2317));
            selectAllBtn.action = new DispatchTask20(anchorItem, 2, viewState);
            mainMenu.addItem(selectAllBtn);

            AppHelper viewMode = viewState.mode;
            // Compared by identity with the shared batchDefault instance, not with equals.
            if (viewMode == AppHelper.batchDefault) {
                ButtonFactory batchBtn = new ButtonFactory(Strings2.get(2314));
                batchBtn.action = new ScreenActionTask(viewState, 0);
                mainMenu.addItem(batchBtn);
            }
        }

        ButtonFactory dropBtn = new ButtonFactory(Strings2.get(2300));
        dropBtn.action = new DispatchTask20(app, 3, anchorItem);
        mainMenu.addItem(dropBtn);

        AppHelper currentMode = viewState.mode;
        // In group mode the app's context submenu is added and every per-cell entry below is
        // skipped.
        if (currentMode == AppHelper.groupDefault) {
            mainMenu.addItem(app.buildContextMenu(selectedItems, context));
        } else {
            int monsterCount = 0;

            // Counting pass over the cells. monsterCount counts cells whose stats are neither
            // mode-set nor isSpecies492Form1, and priorityCount counts cells whose stats report
            // hasSpeed.
            if (!this.multi) {
                int priorityCount = 0;
                String priorityItemName = "";
                for (Unit2 unit : selectedItems) {
                    PokemonInstance pokemon = unit.getCell();
                    if (pokemon != null) {
                        PetStats stats = pokemon.stats;
                        if (!stats.isModeSet() && !stats.isSpecies492Form1()) {
                            monsterCount++;
                        }
                        if (stats.hasSpeed()) {
                            // Only the first matching cell's held-item name is kept, because it is
                            // used only when exactly one cell matches.
                            if (priorityCount < 1) {
                                priorityItemName = Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(stats.getHeldItem()).nameId);
                            }
                            ++priorityCount;
                        }
                    }
                }

                if (priorityCount > 0) {
                    ButtonFactory priorityBtn = new ButtonFactory();
                    // For example, one matching cell gives format 1421 with that item's name, and
                    // three matching cells give format 1409 with "3".
                    String itemName = (priorityCount == 1)
                            ? Strings2.format(1421, priorityItemName)
                            : Strings2.format(1409, String.valueOf(priorityCount));
                    // the label change is reported to listeners as property "name"
                    String oldLabel = priorityBtn.label;
                    priorityBtn.label = itemName;
                    PropertyChangeSupport support = priorityBtn.changeSupport;
                    if (support != null) {
                        support.firePropertyChange("name", oldLabel, itemName);
                    }
                    priorityBtn.action = new TaskRunner6(selectedItems, 0);
                    mainMenu.addItem(priorityBtn);
                }
            }

            // These two entries need a null source widget: the first also needs exactly one item,
            // the second at most five.
            if (panel == null) {
                if (selectedItems.length == 1) {
                    ButtonFactory evolveBtn = new ButtonFactory(Strings2.get(8043));
                    evolveBtn.action = new TaskRunner6(selectedItems, 1);
                    mainMenu.addItem(evolveBtn);
                }
                if (selectedItems.length <= 5) {
                    ButtonFactory backBtn = new ButtonFactory(Strings2.get(5827));
                    backBtn.action = new TaskRunner6(selectedItems, 2);
                    mainMenu.addItem(backBtn);
                }
            }

            // Each item is mapped by ExtractorFunction 13 and filtered by FilterPredicate2 14, and
            // every remaining value must pass FilterPredicate2 15. allMatch is true when nothing
            // remains, for example when the selection is empty.
            if (Arrays.stream(selectedItems).map(new ExtractorFunction(13)).filter(new FilterPredicate2(14))
                    .allMatch(new FilterPredicate2(15))) {
                SlotRegistry iconRegistry = AppState.licenseState.getWindow(Flags.BACK_ITEM);
                // Free room is capacity minus the entries in itemMap; for example, capacity 20
                // with 17 entries leaves 3, enough for a selection of up to three items.
                if (iconRegistry.getCapacity() - iconRegistry.itemMap.size() >= selectedItems.length) {
                    // collect the indices of all empty slots
                    short[] freeSlots = new short[10];
                    int freeCount = 0;
                    for (short slot = 0; slot < iconRegistry.getCapacity(); slot++) {
                        if (iconRegistry.getAt(slot) == null) {
                            int newCount = freeCount + 1;
                            if (newCount > freeSlots.length) {
                                // Doubles the buffer when it is full, so ten slots grow to twenty,
                                // then to forty.
                                short[] grown = new short[Math.max(freeSlots.length << 1, newCount)];
                                System.arraycopy(freeSlots, 0, grown, 0, freeSlots.length);
                                freeSlots = grown;
                            }
                            freeSlots[freeCount] = slot;
                            freeCount = newCount;
                        }
                    }
                    // take the first free slot for each selected item
                    int count = selectedItems.length;
                    short[] picked = new short[count];
                    if (count != 0) {
                        if (freeCount <= 0) {
                            throw new ArrayIndexOutOfBoundsException(0);
                        }
                        System.arraycopy(freeSlots, 0, picked, 0, count);
                    }
                    Unit2[] slots = new Unit2[count];
                    // Each picked index becomes an IncubatorSlot with a null first argument,
                    // matched by position with the selected item at the same index.
                    for (int i = 0; i < count; i++) {
                        slots[i] = new IncubatorSlot(null, picked[i]);
                    }
                    ButtonFactory slotBtn = new ButtonFactory(Strings2.get(1473));
                    slotBtn.action = new DispatchTask20(selectedItems, 0, slots);
                    mainMenu.addItem(slotBtn);
                }
            }

            // Added only for a single licensed selection whose anchor cell exists and is not
            // mode-set, and for which BufferChecks.matchesCodes with PAIR_CODES is true.
            if (selectedItems.length == 1) {
                if (AppState.licenseState.isLicensed() && anchorItem.getCell() != null && !anchorItem.getCell().stats.isModeSet()) {
                    if (BufferChecks.matchesCodes(anchorItem.getCell().getBaseValue(), CodeTables.PAIR_CODES)) {
                        ButtonFactory permBtn = new ButtonFactory(Strings2.get(1474));
                        permBtn.action = new PermAction(anchorItem, 0);
                        mainMenu.addItem(permBtn);
                    }
                }
            }

            // Outside group mode the app's context submenu follows the entries above and comes
            // before the set submenu.
            mainMenu.addItem(app.buildContextMenu(selectedItems, context));

            if (!this.multi && selectedItems.length <= 6) {
                Unit2 anchor = anchorItem;
                if (anchor.getCell() != null && !anchor.getCell().stats.isModeSet()) {
                    // The set submenu appears only in the PLAIN context, with one entry per set
                    // index starting at 0.
                    if (context.kind == Flags.PLAIN) {
                        Menu2 setSubMenu = new WrappingFilter(Strings2.get(1412));
                        // The mapped count is read again on each pass, and each index is cast to
                        // byte for getOrCreateFormat.
                        for (int i = 0; i < SetDefinition.mapValue(AppState.licenseState.settings.setCount); i++) {
                            SetDefinition set = AppState.licenseState.holder.getOrCreateFormat((byte) i);
                            String setLabel = set.toString();
                            ButtonFactory setBtn = new ButtonFactory(setLabel);
                            // The set's toString text is used both as the button label and as an
                            // argument to the task.
                            setBtn.action = new DeferredActionTask(app, set, setLabel, selectedItems, 4);
                            setSubMenu.addItem(setBtn);
                        }
                        mainMenu.addItem(setSubMenu);
                    }
                }
            }

            // Uses the count from the earlier pass, which stays zero when multi is set because
            // that pass is skipped.
            if (monsterCount > 0) {
                ButtonFactory monsterBtn = new ButtonFactory(Strings2.get(2302));
                monsterBtn.action = new WidgetBatchTask(selectedItems, anchorItem, 0);
                mainMenu.addItem(monsterBtn);
            }
        }

        Unit2 anchor = this.anchorItem;
        int x = this.anchorX;
        int y = this.anchorY;
        KeyboardMenuManager.showAtPoint(mainMenu, anchor, x, y);
    }
}
