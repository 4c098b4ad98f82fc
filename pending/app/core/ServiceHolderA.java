package app.core;

public final class ServiceHolderA extends AbstractPanel2 {
    public byte row;
    public byte flags;
    public short column;
    public TimeSpan tileType;
    public short variantA;
    public short variantB;

    @Override
    public void readData() {
        this.row = QueryResolver.get();
        this.column = QueryResolver.getShort();
        this.tileType = readTimeSpan();
        this.variantA = QueryResolver.getShort();
        this.variantB = QueryResolver.getShort();
        this.flags = QueryResolver.get();
    }

    @Override
    public void applyToMap() {
        GameSession session = getSession();
        byte r = this.row;
        short c = this.column;
        TimeSpan type = this.tileType;
        short vA = this.variantA;
        short vB = this.variantB;
        byte flags = this.flags;
        
        SlotPair3 src = session.dungeonInstance;
        if (src != null) {
            // Bounds are checked per row, so ragged rows are fine. Nothing is written while the
            // dungeon is not visible.
            if (src.visible && r >= 0 && r < src.cells.length && c >= 0 && c < src.cells[r].length) {
                src.cells[r][c] = new SpawnInfo(flags, type, vA, vB);
                src.dirty = true;
            }
            
            // Refreshes whenever the row matches side, even if the write above was skipped.
            if (r == src.side) {
                session.refreshUi();
            }
        }
    }
}
