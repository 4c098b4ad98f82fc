/*
 * Lays out a header table above a scroll pane wrapping the content table, with both held in
 * mainPane, the only child added here. Minimum size and preferred width come from mainPane.
 * Preferred height is the header's preferred height plus the content's, with the content part
 * capped at 50, so 20 and 300 give 70.
 */
package app.core;

public abstract class ScrollTablePanel extends Widget {
    public final Cell2 headerCell;
    public final TableWidget2 headerTable;
    public final Table contentTable;
    public final ScrollPane scrollPane;

    public final TableWidget2 mainPane;
    
    public boolean enabled;

    public boolean autoResize = false;

    public ScrollTablePanel() {
        this.headerTable = new TableWidget2();
        this.headerTable.setName("header-table");

        // Casting this to TeamListPanel means only a subclass that is a TeamListPanel can be
        // constructed; any other subclass fails here with ClassCastException.
        this.contentTable = new Table((TeamListPanel)this);
        this.contentTable.setName("content-table");

        this.scrollPane = new ScrollPane(this.contentTable);
        this.scrollPane.setScrollbarPolicy(2);
        this.scrollPane.markLayoutDirty();
        this.scrollPane.setName("scrollpane");

        this.mainPane = new TableWidget2();
        this.mainPane.useFixedHeight = true;
        this.mainPane.useFixedWidth = true;
        this.mainPane.setName("");
        Layout2 layout = this.mainPane.model;
        this.headerCell = layout.add(this.headerTable);
        // The header cell stretches, while the scroll cell below it fills the remaining width and
        // height and is centred.
        this.headerCell.stretch();
        this.mainPane.currentLayout();
        Cell2 scrollCell = layout.add(this.scrollPane);
        scrollCell.fillWidth();
        scrollCell.fillHeight();
        scrollCell.center();
        this.add(this.mainPane);
        this.setName("table");
    }

    @Override
    public final int getMinWidth() {
        return this.mainPane.getMinWidth();
    }

    @Override
    public final int getPrefWidth() {
        return this.mainPane.getPrefWidth();
    }

    @Override
    public final int getPrefHeight() {
        int headerHeight = this.headerTable.getPrefHeight();
        return headerHeight + Math.min(this.contentTable.getPrefHeight(), 50);
    }

    @Override
    public final void invalidate() {
        super.invalidate();
    }

    @Override
    public final void handleEvent(SharedLoggerContract event) {
        super.handleEvent(event);
    }

    @Override
    public final int getMinHeight() {
        return this.mainPane.getMinHeight();
    }
}
