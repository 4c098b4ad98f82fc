/*
 * Holds one grid-cell update: readFields decodes it from the buffer and apply writes it into the
 * session's dungeon instance. The cell is replaced with a new SpawnInfo and the instance is marked
 * dirty only when the instance is visible and the row and column are in bounds.
 */
package app.core;

public final class ServiceHolderA extends AbstractPanel2 {
    public byte row;
    public byte flags;
    public short column;
    public TimeSpan tileType;
    public short variantA;
    public short variantB;

    @Override
    public void readFields() {
        // Read order sets the wire layout: byte row, short column, time span, two shorts, then the
        // flags byte last.
        this.row = buffer.get();
        this.column = buffer.getShort();
        this.tileType = readTimeSpan();
        this.variantA = buffer.getShort();
        this.variantB = buffer.getShort();
        this.flags = buffer.get();
    }

    @Override
    public void apply() {
        GameSession session = getSession();
        byte r = this.row;
        short c = this.column;
        TimeSpan type = this.tileType;
        short vA = this.variantA;
        short vB = this.variantB;
        byte flags = this.flags;
        
        SlotPair3 src = session.dungeonInstance;
        if (src != null) {
            // The column bound is checked against the row's own length, so rows may differ in
            // size.
            if (src.visible && r >= 0 && r < src.cells.length && c >= 0 && c < src.cells[r].length) {
                src.cells[r][c] = new SpawnInfo(flags, type, vA, vB);
                src.dirty = true;
            }
            
            // The UI refresh depends only on the row matching side, so it can run even when the
            // write above was skipped.
            if (r == src.side) {
                session.refreshUi();
            }
        }
    }
}
