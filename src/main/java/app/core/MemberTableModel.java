package app.core;

/**
 * A member table's model: one row per member (RankedEntry), in the order the table sorted them;
 * each row's cell is the member itself, which the table's renderers draw. The guild window's table
 * keeps its window (owner) for the rows' permission menu, and the guild the rows come from.
 */
public class MemberTableModel extends SlotGroup {
    /** The guild the rows come from; null for a table filled from elsewhere. */
    public final Guild source;
    /** The window showing the table; null for a table outside the guild window. */
    public final GuildWindow owner;
    public RankedEntry[] rows = new RankedEntry[0];
    /** One cached row box per row; rebuilt whenever the rows are replaced. */
    public BoxLayout[] cachedRows = new BoxLayout[0];

    public MemberTableModel() {
        this(null, null);
    }

    public MemberTableModel(Guild source, GuildWindow owner) {
        this.source = source;
        this.owner = owner;
    }

    /** Tells the tables showing this model that rows start to start + count went away. */
    public final void resizeRows(int start, int count) {
        resizeSlots(start, count);
    }

    /** Tells the tables showing this model to lay rows start to start + count out again. */
    public final void relayoutRows(int start, int count) {
        relayoutSlots(start, count);
    }

    @Override
    public final Object getCellAt(int row, int column) {
        return this.rows[row];
    }

    @Override
    public final Object getCell(int row, int column) {
        return this.rows[row];
    }

    @Override
    public final int size2() {
        return this.rows.length;
    }

    @Override
    public final int size3() {
        return ColumnSets.MEMBERS.headers.length;
    }

    @Override
    public final String nameAt(int index) {
        return Strings2.get(ColumnSets.MEMBERS.headers[index]);
    }
}
