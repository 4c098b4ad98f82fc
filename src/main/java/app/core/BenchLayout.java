package app.core;

/**
 * The bench: every slot of the layout's window in one scrolling grid of ten cells a row, not one
 * sixty-cell page; it has no page of its own (page -1), so its cells number the window's slots
 * from zero.
 */
public final class BenchLayout extends ContextInfo {

    public BenchLayout(PartyScreen controller, Flags kind, int pageIndex) {
        super(controller, kind, pageIndex);
    }

    @Override
    public final void initCells() {
        int capacity = this.cellStyle == null ? 0 : this.cellStyle.getCapacity();
        this.cells = new PcSlotNode[capacity];
        ActivityHolder dragDispatcher = new ActivityHolder(14, this);
        BaseChildGroup rowLayout = new NodeB(this);
        BaseChildGroup columnLayout = new ParallelGroupLayout(this);
        int columns = this.getColumns();
        for (int start = 0; start < capacity; start += columns) {
            // the last row may hold fewer than ten cells
            Unit2[] rowCells = new Unit2[Math.min(columns, capacity - start)];
            for (int i = 0; i < rowCells.length; ++i) {
                int index = start + i;
                PcSlotNode cell = new PcSlotNode(this.controller, this, this.cellStyle, (short) index);
                cell.dragListener = dragDispatcher;
                cell.onDone = new DispatchTask(this, (short) index, 1);
                this.cells[index] = cell;
                rowCells[i] = cell;
            }
            ParallelGroupLayout rowGroup = new ParallelGroupLayout(this);
            rowGroup.setChildren(rowCells);
            rowLayout.addChild(rowGroup);
            NodeB columnGroup = new NodeB(this);
            columnGroup.setChildren(rowCells);
            columnLayout.addChild(columnGroup);
        }
        NodeB columnRoot = new NodeB(this);
        columnRoot.attach(columnLayout);
        this.setColumnRoot(columnRoot);
        ParallelGroupLayout rowRoot = new ParallelGroupLayout(this);
        rowRoot.attach(rowLayout);
        this.setRowRoot(rowRoot);
    }
}
