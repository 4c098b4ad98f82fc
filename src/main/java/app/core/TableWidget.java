/*
 * Grid widget that shows cells from a CellSource model and registers one ValueWrapper observer in
 * the model's slots. setModel removes that observer from the old model, stores the new model,
 * takes column and row counts from it, re-registers and refreshes. Cell lookups go straight to the
 * model.
 */
package app.core;

public class TableWidget extends GridWidget {
    public CellSource model;

    public final ValueWrapper observer = new ValueWrapper(this);

    public TableWidget() {
    }

    public TableWidget(SlotGroup model) {
        this();
        setModel(model);
    }

    public final void setModel(CellSource model) {
        // Both the old and new models are cast to SlotGroup, so a CellSource of another type
        // throws ClassCastException here.
        if (this.model != null) {
            CellSource cellSource = this.model;
            SlotGroup slotGroup = (SlotGroup) cellSource;
            slotGroup.slots = (ValueWrapper[]) CompatHelpers.removeFromArray(observer, slotGroup.slots);
        }
        // source and model are set to the same object, so the grid and this class read from one
        // model.
        this.source = model;
        this.model = model;
        if (model != null) {
            // size3 gives the column count and size2 the row count.
            this.columnCount = model.size3();
            this.rowCount = model.size2();
            SlotGroup slotGroup = (SlotGroup) this.model;
            slotGroup.slots = (ValueWrapper[]) CompatHelpers.appendToArray(slotGroup.slots, observer, ValueWrapper.class);
        } else {
            // A null model leaves the grid at 0 by 0.
            this.columnCount = this.rowCount = 0;
        }
        refresh();
    }

    @Override
    public final Object getValue(int column, int row) {
        return this.model.getCellAt(column, row);
    }

    @Override
    public final Object getValueFor(int column, int row, TreeNode view) {
        return this.model.getCell(column, row);
    }

    @Override
    public final TreeNode getNode(int nodeId) {
        return null;
    }

    @Override
    public final String getWidgetType() {
        return "table";
    }


}
