/*
 * A widget that places child widgets in rows and columns through a FlexLayout model, and takes its
 * sizes from that model unless a fixed-size flag is set. Each layout groups the cells by row into
 * PendingQueue buckets. drawBackground then covers each row's vertical extent with a background:
 * the row's own style, or the header style for row 0, or the content style for every other row.
 * When highlightRows is set, that background also shows the hover, pressed, focus, selected and
 * enabled states of the row's widgets. Style names for rows are kept so that setStyle can look
 * them up again in a new sheet.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TableWidget2 extends Widget {
    /**
     * The sheet that background names are looked up in; while it is null, putRowStyle only records
     * the name.
     */
    public SharedLoggerContract styleSheet;
    public final FlexLayout model;
    /**
     * Maps a row index to a style name and survives sheet changes; rowBackgrounds holds those
     * names as found in the current sheet.
     */
    public final HashMap rowStyleNames = new HashMap();
    public final HashMap rowBackgrounds = new HashMap();
    /**
     * Maps a row index to a bucket of that row's widgets and cells; layout refills it and
     * drawBackground reads it.
     */
    public final HashMap rowGroups = new HashMap();
    /**
     * Row indexes drawn as selected when highlightRows is set, even when no widget in the row is
     * selected.
     */
    public final HashSet selectedRows = new HashSet();
    public Layered headerBackground;
    public Layered contentBackground;
    public boolean useFixedWidth;
    public boolean useFixedHeight;
    public boolean highlightRows = false;
    public boolean keyNavigable;
    /**
     * The states are interned once and shared by the widget checks and by each row's pool in
     * drawBackground.
     */
    public static final InternedName hoverState = InternedName.intern("hover");
    public static final InternedName armedState = InternedName.intern("armed");
    public static final InternedName pressedState = InternedName.intern("pressed");
    public static final InternedName focusedState = InternedName.intern("focused");
    public static final InternedName keyboardFocusState = InternedName.intern("keyboardFocus");
    public static final InternedName selectedState = InternedName.intern("selected");

    @Override
    public int getPrefHeight() {
        // The cast drops the fraction of the model's height, so 41.7 becomes 41.
        return this.useFixedHeight ? super.getPrefHeight() : (int)this.model.prefHeight();
    }

    @Override
    public final void addWidget(Widget widget) {
        this.layoutCell(widget);
    }

    @Override
    public final void detach(DrawContext dh) {
        // Layout mode 1 makes invalidate do nothing until the model's mode changes again.
        this.model.layoutMode = 1;
        this.model.host.clearShapes(this.model);
    }

    public final Cell2 currentLayout() {
        return this.model.currentCell();
    }

    @Override
    public final void invalidate() {
        if (this.model.layoutMode != 1) {
            this.model.needsLayout = true;
            // The cells' sizes are measured again (a child's size or theme changed), so the
            // table asks for what its cells now need.
            this.model.sizeInvalid = true;
            this.model.layoutChildren();
        }

    }

    /** A key or touch event for the table, handled as handleKey handles it. */
    public boolean onInput(KeyEvent2 event) {
        return handleInput(event);
    }

    /** Whether the table takes its parent's whole width, and whole height, when it lays out. */
    public boolean fillWidth;
    public boolean fillHeight;

    @Override
    public void layout() {
        // The fill flags copy the parent's width or height before the children are laid out, so
        // cells are placed within the new size; the other dimension keeps its current value.
        if ((this.fillWidth || this.fillHeight) && this.parent != null) {
            this.setSize(this.fillWidth ? this.parent.width : this.width, this.fillHeight ? this.parent.height : this.height);
        }
        this.model.layoutChildren();
        // Buckets are refilled only when some background could be drawn; otherwise rowGroups keeps
        // what the last such layout left in it.
        if (this.headerBackground != null || this.contentBackground != null || !this.rowBackgrounds.isEmpty()) {
            Iterator groups = this.rowGroups.values().iterator();

            // Buckets are emptied rather than removed, so each keeps its pool and dirty flag. A
            // row that no longer exists stays as an empty bucket, and drawBackground skips it.
            while(groups.hasNext()) {
                PendingQueue bucket = (PendingQueue)groups.next();
                bucket.primaryItems.clear();
                bucket.secondaryItems.clear();
            }

            ArrayList cells = this.model.cells;
            DrawContext context = (DrawContext) this.context;

            for (Cell2 cell : (ArrayList<Cell2>) cells) {
                // A cell without a widget adds nothing to its row's extent.
                if (cell.widget == null) {
                    continue;
                }

                // The row index is boxed to an Integer, the same key used in rowBackgrounds and
                // selectedRows.
                int groupKey = cell.row;
                PendingQueue bucket = (PendingQueue)this.rowGroups.get(groupKey);
                if (bucket == null) {
                    bucket = new PendingQueue();
                    this.rowGroups.put(groupKey, bucket);
                }

                // A bucket's pool is attached to the draw context only once, and dirty records
                // that this has happened; with no context yet, drawBackground attaches it later.
                if (!bucket.dirty && context != null) {
                    bucket.pool.attach(context);
                    bucket.dirty = true;
                }

                Widget widget = (Widget)cell.widget;
                // primaryItems and secondaryItems are parallel lists: position i in each holds the
                // same cell's widget and the cell itself.
                bucket.primaryItems.add(widget);
                bucket.secondaryItems.add(cell);
            }
        }

    }

    /**
     * A table asks for what its cells need side by side and one above another (its layout's
     * width and height, getPrefWidth/getPrefHeight under the table's names), not its widest cell.
     */
    @Override
    public int getPreferredWidth() {
        return this.useFixedWidth ? super.getPreferredWidth() : getPrefWidth();
    }

    @Override
    public int getPreferredHeight() {
        return this.useFixedHeight ? super.getPreferredHeight() : getPrefHeight();
    }

    @Override
    public int getPrefWidth() {
        return this.useFixedWidth ? super.getPrefWidth() : (int)this.model.prefWidth();
    }

    @Override
    public int getMinWidth() {
        // computeSize runs first when a layout is pending, so the minimum reflects the current
        // cells; the fraction is dropped.
        if (this.model.needsLayout) {
            this.model.computeSize();
        }

        return (int)this.model.tableMinWidth;
    }

    public final Layered findStyle(String name) {
        SharedLoggerContract sheet = this.styleSheet;
        // Returns null when there is no sheet; otherwise asks the sheet for a Layered under that
        // name.
        return sheet == null ? null : (Layered)((ParameterMapImpl)sheet).find(name, false, Layered.class, null);
    }

    @Override
    public final void clearChildren() {
        // The model is cleared first, so it holds no cells for the widgets that are about to be
        // removed.
        this.model.clear();
        super.clearChildren();
    }

    /**
     * The name is kept even when there is no sheet or it is not found. A name that is not found
     * leaves any earlier background for that row in place.
     */
    public final void putRowStyle(int row, String styleName) {
        this.rowStyleNames.put(row, styleName);
        if (this.styleSheet != null) {
            Layered bg = this.findStyle(styleName);
            if (bg != null) {
                this.rowBackgrounds.put(row, bg);
            }
        }

    }

    @Override
    public final void invalidateHierarchy() {
        super.invalidateHierarchy();
        // Marks the model so the next getMinWidth or getMinHeight computes the sizes again.
        this.model.needsLayout = true;
    }

    @Override
    public final boolean resize(int mouseX, int mouseY) {
        this.model.needsLayout = true;
        return super.resize(mouseX, mouseY);
    }

    public Cell2 layoutCell(Widget widget) {
        // Returns the model's new cell, so the caller can set its padding or other options.
        return this.model.add(widget);
    }

    /** Puts the widget in the table's next cell, in the current row (newRow ends it). */
    @Override
    public Cell2 addItem(Widget widget) {
        return this.layoutCell(widget);
    }

    /** Ends the current row, so the next cell added starts a new one. */
    @Override
    public void newRow() {
        this.model.row();
    }

    @Override
    public final void drawBackground(DrawContext dh) {
        // The same guard as in layout, so rows are drawn only when their buckets were filled.
        if (this.headerBackground != null || this.contentBackground != null || !this.rowBackgrounds.isEmpty()) {
            Iterator groups = this.rowGroups.entrySet().iterator();

            while(groups.hasNext()) {
                Map.Entry entry = (Map.Entry)groups.next();
                int group = ((Number)entry.getKey()).intValue();
                PendingQueue dfb = (PendingQueue)entry.getValue();
                int[] bounds;
                // An empty bucket yields no bounds, and its row draws nothing.
                if (dfb.primaryItems.isEmpty()) {
                    bounds = null;
                } else {
                    int bgStart = Integer.MAX_VALUE;
                    int bgEnd = Integer.MIN_VALUE;

                    for(int i = 0; i < dfb.primaryItems.size(); ++i) {
                        Widget w = (Widget)dfb.primaryItems.get(i);
                        Cell2 cell = (Cell2)dfb.secondaryItems.get(i);
                        // The extent is measured on the y axis, from a widget's y minus its top
                        // padding to y plus height plus its bottom padding. Example: a widget at y
                        // 10 with height 20 and top padding 2, and a widget at y 12 with height 30
                        // and no padding, give a start of 8 and an end of 42, so the height is 34.
                        int wx = w.y;
                        int wr = wx + w.getHeight();
                        int effPadLeft = (int)(cell.padTop != null ? cell.padTop.resolve(cell) : 0.0F);
                        int effPadRight = (int)(cell.padBottom != null ? cell.padBottom.resolve(cell) : 0.0F);
                        bgStart = Math.min(bgStart, wx - effPadLeft);
                        bgEnd = Math.max(bgEnd, wr + effPadRight);
                    }

                    bounds = new int[]{bgStart, bgEnd};
                }

                if (bounds != null) {
                    int bgStart = bounds[0];
                    int bgEnd = bounds[1];
                    // The row's own background wins; otherwise row 0 takes the header background
                    // and every other row the content background.
                    Layered rowbg = (Layered)this.rowBackgrounds.get(group);
                    if (rowbg == null) {
                        rowbg = group == 0 ? this.headerBackground : this.contentBackground;
                    }

                    if (rowbg != null) {
                        // The background spans the table's full x and width, but only the row's
                        // vertical extent.
                        int rx = this.getX();
                        int ry = bgStart;
                        int rw = this.getWidth();
                        int rh = bgEnd - bgStart;
                        Marker batch = dh.batch;
                        SelectionController states;
                        if (this.highlightRows) {
                            // The pool is attached here as well, for buckets that layout filled
                            // while it had no context.
                            if (!dfb.dirty && dh != null) {
                                dfb.pool.attach(dh);
                                dfb.dirty = true;
                            }

                            boolean isSelected = this.selectedRows.contains(group);
                            boolean isHover = false;
                            boolean isActive = false;
                            boolean isFocused = false;
                            boolean isEnabled = true;
                            Iterator rows = dfb.primaryItems.iterator();

                            // the row background takes on any state held by one of its widgets
                            while(rows.hasNext()) {
                                Widget rowWidget = (Widget)rows.next();
                                SelectionController ss = rowWidget.states;
                                if (isHover || ss.isSelectable(TableWidget2.hoverState)) {
                                    isHover = true;
                                }

                                if (isActive || ss.isSelectable(TableWidget2.armedState) || ss.isSelectable(TableWidget2.pressedState)) {
                                    isActive = true;
                                }

                                if (isFocused || ss.isSelectable(TableWidget2.focusedState) || ss.isSelectable(TableWidget2.keyboardFocusState)) {
                                    isFocused = true;
                                }

                                if (isSelected || ss.isSelectable(TableWidget2.selectedState)) {
                                    isSelected = true;
                                }

                                // Enabled works the other way round: a single widget without the
                                // enabled state makes the whole row disabled.
                                if (!isEnabled || !ss.isSelectable(Widget.enabledState)) {
                                    isEnabled = false;
                                }
                            }

                            SelectionController pool = dfb.pool;
                            // Armed and pressed share one flag, as do focused and keyboardFocus,
                            // so the row shows both states when either one holds.
                            pool.setEnabled(hoverState, isHover);
                            pool.setEnabled(armedState, isActive);
                            pool.setEnabled(pressedState, isActive);
                            pool.setEnabled(focusedState, isFocused);
                            pool.setEnabled(keyboardFocusState, isFocused);
                            pool.setEnabled(selectedState, isSelected);
                            pool.setEnabled(Widget.enabledState, isEnabled);
                            states = dfb.pool;
                        } else {
                            // Without highlightRows, the background is drawn with no states.
                            states = null;
                        }

                        rowbg.applyLayer(batch, states, rx, ry, rw, rh);
                    }
                }
            }
        }

    }

    @Override
    public void setStyle(SharedLoggerContract sheet) {
        super.setStyle(sheet);
        this.styleSheet = sheet;
        // The header and content backgrounds are looked up under fixed names in the new sheet.
        this.headerBackground = this.findStyle("headerRowBackground");
        this.contentBackground = this.findStyle("contentRowBackground");
        // rowBackgrounds is rebuilt from the stored names, so a row whose name the new sheet lacks
        // loses its background.
        this.rowBackgrounds.clear();
        for (Map.Entry entry : (Set<Map.Entry>) this.rowStyleNames.entrySet()) {
            String name = (String) entry.getValue();
            Layered bg = ((ParameterMapImpl) sheet).findLayer(name);
            if (bg != null) {
                this.rowBackgrounds.put((Integer) entry.getKey(), bg);
            }
        }
    }

    @Override
    public int getMinHeight() {
        // Like getMinWidth, this computes the model's sizes first when a layout is pending.
        if (this.model.needsLayout) {
            this.model.computeSize();
        }

        return (int)this.model.tableMinHeight;
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        // Key handling applies only to a navigable table, for event types that ConversionUtils
        // accepts and only on a press. ACTIVATE calls activate, NEXT calls moveSelection with 1
        // and true, and both consume the event; any other input goes to Widget.
        if (this.keyNavigable && ConversionUtils.isFlagEnabled(event.type) && event.isPressed()) {
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.ACTIVATE)) {
                this.activate();
                return true;
            }
            if (DateFormats.matchesInput(event.keyCode, ActionTypes.NEXT)) {
                this.moveSelection(1, true);
                return true;
            }
        }
        return super.handleInput(event);
    }

    public TableWidget2(FlexLayout model) {
        this.model = model;
        // The model is linked back to this table before anything else is set.
        this.model.table = this;
        this.setName("");
    }

    public TableWidget2() {
        // The table builds and owns a fresh FlexLayout.
        this(new FlexLayout());
    }

    /** Sizes the table to its cells (the own battle status panel places its table by that size). */
    @Override
    public void reset() {
        pack();
    }

    /** Sizes the table to its cells, as reset (the foe's battle status panel places its table so). */
    @Override
    public void refresh() {
        pack();
    }

    /** Empties the table: its cells and the widgets in them. */
    public void clearContent() {
        model.clear();
        clearChildren();
    }
}
