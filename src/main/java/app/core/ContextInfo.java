/*
 * Shows one page of 60 creature slots as a ten-column grid and handles focus, range selection and
 * search filtering on it. The constructor fills cells through initCells, giving each slot an id
 * offset by the page index, so cells exists before any other method runs. Keyboard input moves
 * focusIndex and calls selectCell. Pointer input and setSelecting open, stretch and close a
 * rectangle from anchorX/anchorY through beginRange, markRange and endRange, all gated by
 * rangeActive. applyFilter refreshes every cell, flags those that pass the controller's filters
 * and search terms, and fades this page's tab when none pass.
 */
package app.core;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

public class ContextInfo extends Background {
    /**
     * Colour target of the fader put on this page's tab when a filter leaves no matching slot on
     * the page.
     */
    public static final ColorValue DEFAULT_LIMIT = new ColorValue(1610612735);
    public final PartyScreen controller;
    public final Flags kind;
    public final SlotRegistry cellStyle;
    public final int pageIndex;
    /**
     * Sixty cells in creation order, grouped ten per row by initCells; the key handlers index into
     * it with focusIndex.
     */
    public PcSlotNode[] cells;
    /**
     * Index into cells of the focused slot; the key handlers clamp or revert it so it stays within
     * 0 to cells.length - 1.
     */
    public int focusIndex = 0;
    /**
     * True while keyboard multi-select is on; selectCell then stretches the open range to each
     * newly focused cell.
     */
    public boolean selecting;
    /**
     * Guards markRange and endRange; only beginRange sets it, and only in batchDefault mode, while
     * endRange clears it.
     */
    public boolean rangeActive;
    /**
     * Corner the range started from; markRange and endRange compare it with each cell's column and
     * row.
     */
    public int anchorX;
    public int anchorY;
    /**
     * Called on every selectCell with the focused cell's getCell() result; when null, no one is
     * notified.
     */
    public Consumer selectionListener;

    public ContextInfo(PartyScreen controller, Flags kind, int pageIndex) {
        this.setName("dialoglayout");
        this.controller = controller;
        this.kind = kind;
        // Style shared by all cells, looked up from the session by the page kind; initCells reads
        // it, so it and pageIndex are set before that call.
        this.cellStyle = AppState.licenseState.getWindow(kind);
        this.pageIndex = pageIndex;
        this.initCells();
    }

    @Override
    public final void onShow(DrawContext context) {
        // Running the filter with no terms refreshes every cell and the tab fade each time the
        // page is shown.
        this.applyFilter(null);
    }

    /**
     * Order matters: the listener sees the new cell first, then the range is stretched to it if
     * multi-select is on, and focusCell runs last. There is no bounds check, so index must lie
     * within 0 to 59.
     */
    public void selectCell(int index) {
        this.focusIndex = index;
        if (this.selectionListener != null) {
            this.selectionListener.accept(this.cells[index].getCell());
        }

        if (this.selecting) {
            Widget cell = this.cells[index];
            this.markRange(cell.column, cell.row);
        }

        this.cells[index].focusCell();
    }

    /**
     * Outside batchDefault mode nothing happens and rangeActive keeps its old value. Marking right
     * away highlights the cells at the anchor itself.
     */
    public final void beginRange(int x, int y) {
        if (this.controller.mode == AppHelper.batchDefault) {
            this.rangeActive = true;
            this.anchorX = x;
            this.anchorY = y;
            this.markRange(x, y);
        }
    }

    public final PcSlotNode getCurrentCell() {
        return this.getCells()[this.focusIndex];
    }

    public PcSlotNode[] getCells() {
        return this.cells;
    }

    @Override
    public void onAction(SharedLoggerContract theme) {
    }

    public final void reselect() {
        this.selectCell(this.focusIndex);
    }

    /**
     * One drag dispatcher is shared by all cells, while each cell gets its own completion task
     * carrying its index. rowCells collects ten cells at a time and is reused for every row.
     */
    public void initCells() {
        this.cells = new PcSlotNode[60];
        ActivityHolder dragDispatcher = new ActivityHolder(14, this);
        BaseChildGroup rowLayout = new NodeB(this);
        BaseChildGroup columnLayout = new ParallelGroupLayout(this);
        Unit2[] rowCells = new Unit2[10];
        int rowIndex = 0;

        for (int index = 0; index < this.cells.length; ++index) {
            // E.g. page 2, index 5 gives slot id 125. The cast to short keeps ids exact only while
            // pageIndex is at most 545, since 545 * 60 + 59 is 32759.
            short slotId = (short) (this.pageIndex * 60 + index);
            PcSlotNode cell = new PcSlotNode(this.controller, this, this.cellStyle, slotId);
            this.cells[index] = cell;
            this.cells[index].dragListener = dragDispatcher;
            this.cells[index].onDone = new DispatchTask(this, (short) index, 1);
            // On desktop each cell gets the HIGH tooltip tier with a delay of 300.
            if (AppState.isDesktop()) {
                PcSlotNode desktopCell = this.cells[index];
                desktopCell.tooltipMode = Tier7.HIGH;
                desktopCell.tooltipDelay = 300;
            }

            int nextRowIndex = rowIndex + 1;
            rowCells[rowIndex] = cell;
            // every ten cells form one row of the grid
            if (nextRowIndex % 10 == 0) {
                // At index 9 nextRowIndex is 10, so the row closes and rowIndex restarts at 0. The
                // same ten cells go into a parallel group under rowLayout and into a NodeB group
                // under columnLayout.
                ParallelGroupLayout rowGroup = new ParallelGroupLayout(this);
                rowGroup.setChildren(rowCells);
                rowLayout.addChild(rowGroup);
                NodeB columnGroup = new NodeB(this);
                columnGroup.setChildren(rowCells);
                columnLayout.addChild(columnGroup);
                rowIndex = 0;
            } else {
                rowIndex = nextRowIndex;
            }
        }

        // Each layout is wrapped in a root of the opposite kind and installed as this page's
        // column or row root.
        NodeB columnRoot = new NodeB(this);
        columnRoot.attach(columnLayout);
        this.setColumnRoot(columnRoot);
        ParallelGroupLayout rowRoot = new ParallelGroupLayout(this);
        rowRoot.attach(rowLayout);
        this.setRowRoot(rowRoot);
    }

    /**
     * A touch on a unit whose sizer holds something, and that may be picked (type filter off, or
     * unit already marked), starts a multi-select seeded with the controller's current selection.
     * It then stretches the open range or moves the selection. Any other touch starts a new range
     * at the point.
     */
    public final void handleCellTouch(Unit2 unit, int x, int y) {
        if (!unit.sizer.isEmpty() && (!this.controller.isTypeFilterOn() || unit.state.hasPendingWork())) {
            PartyScreen controller = this.controller;
            controller.beginMultiSelect(unit, Arrays.asList(controller.currentSlot().getSelectedCells()));
            if (this.rangeActive) {
                this.markRange(x, y);
            } else {
                controller.moveSelectionTo(x, y);
            }

        } else {
            this.beginRange(x, y);
        }
    }

    /**
     * Fixed at 10, matching the ten-cell rows built in initCells; the NEXT and row keys step by
     * it.
     */
    public int getColumns() {
        return 10;
    }

    /**
     * Switching on opens a range at the focused cell, and switching off closes it there through
     * endRange. The focused cell's MULTISELECT_ACTIVE flag follows the new value only when that
     * cell is selectable.
     */
    public final void setSelecting(boolean selecting) {
        Widget current = this.getCurrentCell();
        if (!this.selecting && selecting) {
            this.beginRange(current.column, current.row);
        }

        if (this.selecting && !selecting) {
            this.endRange(current.column, current.row);
        }

        this.selecting = selecting;
        if (current.isSelectable()) {
            InternedName flag = MonsterSlot.MULTISELECT_ACTIVE;
            current.states.setEnabled(flag, selecting);
        }
    }

    /**
     * Marks every cell inside the rectangle spanned by the anchor and (x, y) and unmarks the rest;
     * a cell's left and top margins lower the low edges. E.g. anchor (3, 1) and point (1, 2) with
     * zero margins mark columns 1 to 3 of rows 1 and 2. Does nothing unless a range is active.
     */
    public final void markRange(int x, int y) {
        if (this.rangeActive) {
            for (PcSlotNode cell : this.cells) {
                if (cell.column >= Math.min(this.anchorX, x) - cell.marginLeft && cell.column <= Math.max(this.anchorX, x) && cell.row >= Math.min(this.anchorY, y) - cell.marginTop && cell.row <= Math.max(this.anchorY, y)) {
                    cell.state.onStateChanged(true);
                } else {
                    cell.state.onStateChanged(false);
                }
            }

        }
    }

    public void applyFilter(String[] terms) {
        String[] searchTerms = terms;
        GameSession session = AppState.licenseState;
        if (session != null && session.getWindow(Flags.ACTIVE) != null) {
            // A single empty term counts as no terms at all.
            if (terms != null && terms.length == 1 && terms[0].isEmpty()) {
                searchTerms = null;
            }

            int matchCount = 0;

            // Each cell is reset and redrawn before its match is decided, whether or not it holds
            // a creature.
            for (PcSlotNode cell : this.cells) {
                cell.owner = cell.owner;
                cell.reset();
                cell.updateView();
                cell.updateButtons();
                cell.relayout();
                cell.refreshLabels();
                cell.state.notifyListeners();
                PokemonInstance pokemon = cell.findBoundPiece();
                if (pokemon != null) {
                    boolean matches = false;
                    ArrayBase filters = this.controller.historyList;
                    ArrayBaseIterator iterator = filters.iterator();
                    PetStats stats;

                    // Each filter in the controller's historyList must accept the creature: a
                    // refusal ends the do-while with matches still false. Only after the last
                    // filter has accepted are the search terms tried.
                    filtering:
                    do {
                        boolean hasNext = iterator.hasNext();
                        stats = pokemon.stats;
                        if (!hasNext) {
                            // With no filters and no terms, matches stays false, so every slot
                            // loses its FILTERED flag.
                            if (searchTerms != null || filters.size != 0) {
                                if (searchTerms != null && searchTerms.length >= 1) {
                                    // every non-empty term has to match some property of the pokemon
                                    for (String term : searchTerms) {
                                        // A term is tried in turn against the label, the species
                                        // name, each move name, the ability name, rank and base
                                        // rank, held item, nature and display name. The first hit
                                        // breaks out to the next term.
                                        if (!term.isEmpty() && !AddressUtil.matches(pokemon.getLabel(), term) && !AddressUtil.matches(pokemon.info.getName(false), term)) {
                                            short[] moveIds = stats.moveIds;
                                            int moveIndex = 0;

                                            termCheck:
                                            while (true) {
                                                if (moveIndex >= moveIds.length) {
                                                    if (AddressUtil.matches(Strings2.get(pokemon.getAbilityId() + 210000), term)) {
                                                        break;
                                                    }

                                                    Unit3 info = pokemon.effectiveInfo;
                                                    PokemonType[] ranks = {info.rank, info.baseRank};
                                                    for (PokemonType rank : ranks) {
                                                        if (rank != null && AddressUtil.matches(rank.getLocalizedName(), term)) {
                                                            break termCheck;
                                                        }
                                                    }

                                                    if (stats.getHeldItem() > 0 && AddressUtil.matches(Strings2.get(ItemRegistry2.INSTANCE.getOrCreate(stats.getHeldItem()).nameId), term)
                                                            || AddressUtil.matches(stats.nature.getLabel(), term) || AddressUtil.matches(stats.getDisplayName(), term)) {
                                                        break;
                                                    }

                                                    // No property matched this term, so the creature
                                                    // fails the whole filter.
                                                    matches = false;
                                                    break filtering;
                                                }

                                                if (AddressUtil.matches(Strings2.get(moveIds[moveIndex] + 110000), term)) {
                                                    break;
                                                }

                                                ++moveIndex;
                                            }
                                        }
                                    }
                                }

                                // Reached only when every filter accepted and every term found a
                                // match.
                                matches = true;
                            }

                            break;
                        }
                    } while (((Packet2) iterator.next()).canAccept(stats, pokemon.effectiveInfo));

                    if (matches) {
                        ++matchCount;
                    }

                    InternedName flag = MonsterSlot.FILTERED;
                    cell.states.setEnabled(flag, matches);
                } else {
                    // an empty slot drops any fade and the frames left from earlier
                    cell.fader = null;
                    cell.sizer.clearFrames();
                }

                // Any range marking left on the page is cleared as part of the refresh.
                cell.state.onStateChanged(false);
            }

            Widget tab = null;

            // The tab is the first slot button whose state2 is this page; it stays null if there
            // is none.
            for (Cell2 slotCell : this.controller.slotCells) {
                BoxButton button = (BoxButton) slotCell.widget;
                if (button.state2 == this) {
                    tab = button;
                    break;
                }
            }

            // while a filter is active, the tab of a page without any match is faded
            if ((this.controller.historyList.size != 0 || this.controller.searchBox != null && !this.controller.searchBox.model.buffer.isEmpty()) && tab != null) {
                // Activity is judged by the controller's filters and search box text, not by the
                // terms passed in. So a call with null terms still fades a matchless page's tab
                // while the box has text.
                if (matchCount == 0) {
                    tab.fader = new ColorFader(new WidgetAnimationHost(tab), DEFAULT_LIMIT);
                } else if (tab.fader != null) {
                    tab.fader = null;
                }
            } else if (tab != null && tab.fader != null) {
                tab.fader = null;
            }

        }
    }

    /** The page's slots that hold a creature (the creature menu's select all takes them). */
    @Override
    public PcSlotNode[] toList() {
        return Arrays.stream(this.getCells()).filter(cell -> cell.getCell() != null).toArray(PcSlotNode[]::new);
    }

    /**
     * Counts only cells marked by a range (hasPendingWork) that also hold a creature; marked empty
     * cells are skipped.
     */
    public final PcSlotNode[] getSelectedCells() {
        ArrayList list = new ArrayList();

        for (PcSlotNode cell : this.cells) {
            if (cell.state.hasPendingWork() && cell.getCell() != null) {
                list.add(cell);
            }
        }

        return (PcSlotNode[]) list.toArray(new PcSlotNode[0]);
    }

    /**
     * Cells inside the final rectangle that hold a creature get setTooltipVisible(true), and every
     * other cell, including empty ones inside it, is unmarked. Clearing rangeActive makes the next
     * pointer move begin a fresh range.
     */
    public final void endRange(int x, int y) {
        if (this.rangeActive) {
            for (PcSlotNode cell : this.cells) {
                if (cell.column >= Math.min(this.anchorX, x) - cell.marginLeft && cell.column <= Math.max(this.anchorX, x) && cell.row >= Math.min(this.anchorY, y) - cell.marginTop && cell.row <= Math.max(this.anchorY, y) && cell.getCell() != null) {
                    cell.setTooltipVisible(true);
                } else {
                    cell.state.onStateChanged(false);
                }
            }

            this.rangeActive = false;
        }
    }

    /**
     * Key presses are tried in the order SELECT_ALL, TOGGLE, PREVIOUS, NEXT, ROW_UP, ROW_DOWN, and
     * a handled action consumes the event. A key that none of them handles falls through to the
     * pointer check and then to super. Pointer events are always consumed.
     */
    @Override
    public boolean handleInput(KeyEvent2 event) {
        if (ConversionUtils.isFlagEnabled(event.type) && event.isDown()) {
            // SELECT_ALL is ignored here while the controller holds a unit. Otherwise it ends
            // multi-select and acts on the selection, acts on an existing selection, or opens the
            // current tab's dialog.
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.SELECT_ALL) && this.controller.selectedUnit == null) {
                if (this.selecting) {
                    this.setSelecting(false);
                    Arrays.stream(this.getSelectedCells()).forEach(new ActionDispatcher(7));
                    return true;
                }

                PcSlotNode[] selected = this.getSelectedCells();
                if (selected.length > 0) {
                    Arrays.stream(selected).forEach(new ActionDispatcher(8));
                    return true;
                }

                DialogRegistry.tryOpen((Widget) this.controller.slotCells[this.controller.currentIndex].widget);
                return true;
            }

            // TOGGLE while selecting finishes the selection and starts a drag of the selected
            // cells from the focused cell. Otherwise it switches selecting on when the type filter
            // is on, and falls through to the other keys when the filter is off.
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.TOGGLE)) {
                if (this.selecting) {
                    if (this.controller.selectedUnit != null) {
                        return true;
                    }

                    this.setSelecting(false);
                    PcSlotNode current = this.getCurrentCell();
                    App.instance.startDrag(this, this.getSelectedCells(), current, current.column, current.row, false);
                    return true;
                } else if (this.controller.isTypeFilterOn()) {
                    if (this.controller.selectedUnit == null) {
                        this.setSelecting(!this.selecting);
                    }

                    return true;
                }
            }

            if (DateFormats.matchesInput(event.keyCode, ActionTypes.PREVIOUS)) {
                --this.focusIndex;
                if (this.focusIndex < 0) {
                    this.focusIndex = 0;
                }

                this.reselect();
                return true;
            }

            // Crossing into the next row is refused. E.g. focus 9 becomes 10, and 10 % 10 is 0, so
            // the command bar is offered and focus returns to 9 without reselecting. At 59 the
            // clamp keeps 59, which then reselects.
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.NEXT)) {
                ++this.focusIndex;
                if (this.focusIndex >= this.cells.length) {
                    this.focusIndex = this.cells.length - 1;
                }

                if (this.focusIndex % this.getColumns() == 0) {
                    MonsterPartyFrame commandBar = this.controller.commandBar;
                    if (DialogRegistry.tryOpen(commandBar)) {
                        commandBar.pickMode = true;
                        commandBar.selectSlot(true);
                    }

                    --this.focusIndex;
                } else {
                    this.reselect();
                }

                return true;
            }

            int columns = this.getColumns();
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.ROW_UP)) {
                // E.g. focus 4 minus 10 is -6, so focus resets to 0 and keyboard focus moves up to
                // the page's tab button instead.
                this.focusIndex -= columns;
                if (this.focusIndex < 0) {
                    this.focusIndex = 0;
                    ((BoxButton) this.controller.slotCells[this.controller.currentIndex].widget).focusCell();
                } else {
                    this.reselect();
                }

                return true;
            }

            if (DateFormats.matchesInput(event.keyCode, ActionTypes.ROW_DOWN)) {
                // E.g. focus 55 plus 10 is 65, past the last cell, so focus goes back to 55 and
                // the controller's root layout advances.
                this.focusIndex += columns;
                if (this.focusIndex >= this.cells.length) {
                    this.focusIndex -= columns;
                    this.controller.rootLayout.advance();
                } else {
                    this.reselect();
                }

                return true;
            }
        }

        // A pointer drag closes an open range at the pointer. A plain move stretches the range or,
        // outside a BattleBoard, starts one.
        if (event.isPointer()) {
            if (event.isDragging() && this.rangeActive) {
                this.endRange(event.x, event.y);
            } else if (event.moving) {
                if (this.rangeActive) {
                    this.markRange(event.x, event.y);
                } else if (!(this instanceof BattleBoard)) {
                    this.beginRange(event.x, event.y);
                }
            }

            return true;
        } else {
            return super.handleInput(event);
        }
    }
}
