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

    /**
     * The observer is detached from the old model before the new one is attached. Both models are
     * cast to SlotGroup. A null model zeroes both dimensions, and refresh always runs last.
     */
    public final void setModel(CellSource model) {
        if (this.model != null) {
            CellSource cellSource = this.model;
            SlotGroup slotGroup = (SlotGroup) cellSource;
            slotGroup.observers = (ValueWrapper[]) ArrayUtil.remove(observer, slotGroup.observers);
        }
        this.source = model;
        this.model = model;
        if (model != null) {
            this.columnCount = model.getColumnCount();
            this.rowCount = model.getRowCount();
            SlotGroup slotGroup = (SlotGroup) this.model;
            slotGroup.observers = (ValueWrapper[]) ArrayUtil.append(slotGroup.observers, observer, ValueWrapper.class);
        } else {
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
        // Always null.
        return null;
    }

    @Override
    public final String getWidgetType() {
        return "table";
    }


}
