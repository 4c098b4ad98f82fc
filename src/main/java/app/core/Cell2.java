package app.core;

/**
 * A cell of a table layout: the widget it holds and how it is sized, padded and aligned.
 */
public class Cell2 {
    public Layout2 child;

    /** How much of the spare width the cell's column takes, against the other expanding columns. */
    public int expandXValue;

    /** How much of the spare height the cell's row takes. */
    public int expandYValue;

    public void expandX() {
        expandXValue = 1;
    }

    /**
     * Adds a cell for the widget after this one (addNext under another name: the battle's move and
     * party grids, a pair of buttons, add(a).setContent(b) laying a and b side by side).
     */
    public void setContent(Object arg0) {
        addNext(arg0);
    }

    /**
     * Puts the widget in the cell; it becomes a child of the cell's table widget, which draws and
     * themes it. A widget the cell held before leaves the table (the hotkey bar handing its cell
     * to its replacement, the points shop's table's page put in its cell).
     */
    public void setWidget(Object arg0) {
        if (widget != null && widget != arg0 && widget.parent == table.table) {
            table.table.removeChild(widget);
        }
        actor = arg0;
        widget = arg0 instanceof Widget ? (Widget) arg0 : null;
        if (widget != null) {
            table.table.addChild(widget);
        }
    }

    public void fillX() {
        fillX = 1f;
    }

    /** The widget drawn behind the cell's own. */
    public Widget background;

    public void setBackground(Widget background) {
        this.background = background;
    }

    public void fillY() {
        fillY = 1f;
    }

    public void centerCell() {
        align = 1;
    }

    public void expandY() {
        expandYValue = 1;
    }

    /**
     * Gives the cell this least width; a widget asking for more keeps its own (the callers' 0 to
     * 20 for labels, slots and headers, the market's advanced search at least 160 wide).
     */
    public Cell2 setWidth(float arg0) {
        minWidthValue = arg0;
        return this;
    }

    public int row;

    public SizeUnit padTop;

    public SizeUnit padBottom;

    public void padLeft(float arg0) {
        computedPadLeft = arg0;
    }

    public void padTop(float arg0) {
        computedPadTop = arg0;
    }

    public void setSize(float arg0, float arg1) {
        setWidth(arg0);
        setHeight(arg1);
    }

    public void setMargin(float arg0) {
        pad(arg0);
    }

    /** The cell's widget takes the cell's whole width. */
    public Cell2 fillWidth() {
        fillX = 1f;
        return this;
    }

    /**
     * Ends the row this cell is in (as row: the item dialog's rows of two buttons, the broker
     * offer's detail lines, a warning's lines); a column's defaults (Layout2.column) stand in no row.
     */
    public void finish() {
        if (table != null) {
            table.row();
        }
    }

    /** Settles the cell: its widget fills the cell both ways, so the cells' backgrounds meet. */
    public Cell2 commit() {
        fill();
        return this;
    }

    /** Adds a cell for the widget after this one, in the same table. */
    public Cell2 add(Widget arg0) {
        return table.add(arg0);
    }

    public void stretch() {
        fill();
    }

    public void fillHeight() {
        fillY = 1f;
    }

    public void center() {
        align = 1;
    }

    public void reset() {
    }

    /** Gives the cell this height (least, asked-for and most). */
    public Cell2 setHeight(float arg0) {
        minHeightValue = prefHeightValue = maxHeightValue = arg0;
        return this;
    }

    public ConstantFloat weight;

    public void fill() {
        fillX = 1f;
        fillY = 1f;
    }

    public void setMinWidth(float arg0) {
        minWidthValue = arg0;
    }

    public Boolean ignore = false;

    public int column;

    public int colspan;

    public float minWidthValue;

    public float minHeightValue;

    public float prefWidthValue;

    public float prefHeightValue;

    public float maxWidthValue;

    public float maxHeightValue;

    public float actorWidth;

    public float computedPadLeft;

    public float computedPadRight;

    public float actorHeight;

    public float computedPadTop;

    public float computedPadBottom;

    public Float fillX = 0f;

    public Float fillY = 0f;

    public Integer align = 1;

    public float actorX;

    public float actorY;

    public boolean endRow;

    public Object actor;

    public void padRight(float arg0) {
        computedPadRight = arg0;
    }

    /**
     * Adds a cell for the button after this one, in the same row (addNext under another name: the
     * hotkey frame's pager buttons, the encounter counter's title and its settings toggle).
     */
    public void addBeside(Button3 arg0) {
        addNext(arg0);
    }

    public void minWidth(float arg0) {
        minWidthValue = arg0;
    }

    public void left() {
        align = (align == null ? 0 : align & ~16) | 8;
    }

    public void right() {
        align = (align == null ? 0 : align & ~8) | 16;
    }

    public void top() {
        align = (align == null ? 0 : align & ~4) | 2;
    }

    public void pad(float arg0) {
        computedPadLeft = computedPadRight = computedPadTop = computedPadBottom = arg0;
    }

    public void expand() {
        expandXValue = 1;
        expandYValue = 1;
    }

    public void grow() {
        expandXValue = 1;
        expandYValue = 1;
        fillX = 1f;
        fillY = 1f;
    }

    public void setSpacing(float arg0) {
        space(arg0);
    }

    /** Gives the cell this least width (setWidth) and this height (least, asked-for and most). */
    public void size(float width, float height) {
        setWidth(width);
        setHeight(height);
    }

    public void size(float arg0) {
        minWidthValue = prefWidthValue = maxWidthValue = arg0;
        minHeightValue = prefHeightValue = maxHeightValue = arg0;
    }

    public void setWeight(float arg0) {
    }

    public void padY(float arg0) {
        computedPadTop = computedPadBottom = arg0;
    }

    public void wrapText() {
    }

    public void padX(float arg0) {
        computedPadLeft = computedPadRight = arg0;
    }

    public void height(float arg0) {
        setHeight(arg0);
    }

    /** Ends the row this cell is in. */
    public Cell2 row() {
        table.row();
        return this;
    }

    /** Ends the row this cell is in (as row). */
    public Cell2 newRow() {
        return row();
    }

    /** Ends the row this cell is in (as row: the trade window's cells, one above another). */
    public Cell2 expandVertical() {
        return row();
    }

    /**
     * Gives the cell this width (least, asked-for and most), unlike setWidth's least width: the
     * PC's fixed columns (its preview, its picture's border) keep theirs as a drag fills the preview.
     */
    public void width(float arg0) {
        minWidthValue = prefWidthValue = maxWidthValue = arg0;
    }

    public void prefHeight(float arg0) {
        prefHeightValue = arg0;
    }

    /** The table the cell is in. */
    public Layout2 table;

    /** Adds a cell for the widget after this one, in the same row of the same table. */
    public Cell2 addNext(Object widget) {
        return table.add(widget);
    }

    /** Pads the cell left and right. */
    public Cell2 padHorizontal(float pad) {
        computedPadLeft = pad;
        computedPadRight = pad;
        return this;
    }

    /** Pads the cell above and below. */
    public Cell2 padVertical(float pad) {
        computedPadTop = pad;
        computedPadBottom = pad;
        return this;
    }

    /** Gives the cell one size both ways. */
    public Cell2 setSize(float size) {
        size(size);
        return this;
    }

    /** Space kept to the cell's right. */
    public float spaceRightValue;

    /** Space kept around the cell. */
    public float spaceValue;

    /** Whether the cell's text wraps to its width. */
    public boolean wraps;

    public Cell2 spaceRight(float space) {
        this.spaceRightValue = space;
        this.computedPadRight = space;
        return this;
    }

    /** Takes the padding, spacing, fill, expansion and alignment of the table's default cell. */
    public void applyDefaults(Cell2 d) {
        computedPadLeft = d.computedPadLeft;
        computedPadRight = d.computedPadRight;
        computedPadTop = d.computedPadTop;
        computedPadBottom = d.computedPadBottom;
        spaceValue = d.spaceValue;
        spaceLeftValue = d.spaceLeftValue;
        spaceRightValue = d.spaceRightValue;
        spaceTopValue = d.spaceTopValue;
        spaceBottomValue = d.spaceBottomValue;
        fillX = d.fillX;
        fillY = d.fillY;
        expandXValue = d.expandXValue;
        expandYValue = d.expandYValue;
        align = d.align;
    }

    /** Centres the cell's widget vertically, keeping its horizontal alignment. */
    public void setVerticalCenter() {
        int a = (align == null ? 1 : align) & ~6;
        align = a == 0 ? 1 : a;
    }

    public Cell2 setPadTop(float pad) {
        this.computedPadTop = pad;
        return this;
    }

    public Cell2 setPadBottom(float pad) {
        this.computedPadBottom = pad;
        return this;
    }

    /** Places the cell's widget at x (as the layout would). */
    public void setX(int x) {
        this.actorX = x;
    }

    /** Places the cell's widget at y (as the layout would). */
    public void setY(int y) {
        this.actorY = y;
    }

    /** The space kept left and right of the cell. */
    public float spaceLeftValue;

    public Cell2 spaceX(float space) {
        this.spaceLeftValue = space;
        return spaceRight(space);
    }

    /** The space kept above and below the cell. */
    public float spaceTopValue;

    public Cell2 spaceY(float space) {
        this.spaceTopValue = space;
        return spaceBottom(space);
    }

    public Cell2 space(float space) {
        this.spaceValue = space;
        return this;
    }

    public Cell2 prefSize(float width, float height) {
        this.prefWidthValue = width;
        this.prefHeightValue = height;
        return this;
    }

    public Cell2 maxHeight(float height) {
        this.maxHeightValue = height;
        return this;
    }

    public Cell2 wrap() {
        this.wraps = true;
        return this;
    }

    /** Keeps the cell's text on one line. */
    public void setNoWrap() {
        this.wraps = false;
    }

    public void uniform() {
    }

    public void padBottom(float arg0) {
        computedPadBottom = arg0;
    }

    public void bottom() {
        align = (align == null ? 0 : align & ~2) | 4;
    }

    public Object maxWidth;

    public Widget widget;

    public Object container;

    public Object span;

    public void weight(float arg0) {
    }

    public void alignTop() {
        top();
    }

    public void setMinHeight(float arg0) {
        minHeightValue = arg0;
    }

    public void alignCenter() {
        align = 1;
    }

    /**
     * Ends the row with this cell (as endRow): the breeding panel's cells each stand on a row of
     * their own, those spanning its three gender buttons' columns above or below them (the
     * matchmaking stats' sprite column and footer button likewise).
     */
    public void endCell() {
        endRow();
    }

    public void setMaxWidth(float arg0) {
        maxWidthValue = arg0;
    }

    public Object colSpan;

    public void endRow() {
        table.row();
    }

    public void pack() {
    }

    public ActionButton button;

    public void alignLeft() {
        left();
    }

    public void setShrink() {
    }

    public void setWidthPercent(float arg0) {
    }

    public MarkerInterface style;

    public void setPadding(float arg0) {
        pad(arg0);
    }

    public Object tint;

    public void build() {
    }

    public void apply() {
    }

    public int index;

    /** The table the cell is in, as table. */
    public Layout2 layout;

    public void setLabel(TextLabel3 arg0) {
        setContent(arg0);
    }

    /** Space kept below the cell. */
    public float spaceBottomValue;

    public Cell2 spaceBottom(float arg0) {
        spaceBottomValue = arg0;
        computedPadBottom = Math.max(computedPadBottom, arg0);
        return this;
    }

    public void growX() {
        expandXValue = 1;
        fillX = 1f;
    }

    public void markTruncated() {
    }

    public Object maxLines;

    /** Puts the widget in the row's next cell (the trade grids' third slot of a row). */
    public void setTrailing(Object arg0) {
        addNext(arg0);
    }

    public void setTopPadding(float arg0) {
        computedPadTop = arg0;
    }

    public void shrinkCell() {
    }

    public void fitContent() {
    }

    public void setBottomPadding(float arg0) {
        computedPadBottom = arg0;
    }

    public Object uniform;

    public Object flag;

    /**
     * Puts the bar in the cell in place of the widget it holds, or takes that out for null (the
     * battle panel's experience bar, out from level 100); target keeps what was put.
     */
    public void setTarget(TickTimer arg0) {
        target = arg0;
        if (widget != arg0) {
            if (widget != null) {
                table.table.removeChild(widget);
            }
            setWidget(arg0);
        }
    }

    public Object target;

    public void setScale(float arg0) {
    }

    public void uniformCell() {
    }

    public void setDelay(float arg0) {
    }

    public Object owner;

    public void start() {
    }

    public void setDuration(float arg0) {
    }

    public void setStagger(float arg0) {
    }

    public void startNow() {
    }

    /** Centres the cell's widget in both directions (alignment 1, the centre of the nine-way alignment). */
    public Cell2 align() {
        this.align = Integer.valueOf(1);
        return this;
    }

    /** Makes the cell span one column again. */
    public Cell2 clearSpan() {
        this.colspan = 1;
        return this;
    }

    /** Drops the cell's fill settings, so its widget keeps its preferred size. */
    public Cell2 resetFlags() {
        this.fillX = 0f;
        this.fillY = 0f;
        return this;
    }

    /** Whether the table can be sorted by this header cell's column. */
    public boolean sortable;

    /** Marks this header cell's column as one the table sorts by. */
    public Cell2 setSortable() {
        this.sortable = true;
        return this;
    }

    /** Drops the cell's padding on all sides. */
    public void clearPadding() {
        pad(0f);
    }

    /** Gives the cell this least height. */
    public Cell2 minHeight(float arg0) {
        minHeightValue = arg0;
        return this;
    }

    /** Drops every setting of the cell: sizes, padding, spacing, fill, expansion, alignment and span. */
    public void clearValues() {
        minWidthValue = minHeightValue = prefWidthValue = prefHeightValue = maxWidthValue = maxHeightValue = 0f;
        computedPadLeft = computedPadRight = computedPadTop = computedPadBottom = 0f;
        spaceValue = spaceLeftValue = spaceRightValue = spaceTopValue = spaceBottomValue = 0f;
        fillX = 0f;
        fillY = 0f;
        expandXValue = 0;
        expandYValue = 0;
        align = 1;
        colspan = 1;
    }
}
