package app.core;

/**
 * A titled set of slot tables of which one is active at a time; ReportView lists the entries its
 * active table holds.
 */
public class InventoryTables {
    public SlotTable2[] tables;

    /** The set's name, shown at the end of each report line. */
    public String title;

    /** The position in tables of the active table; nothing sets it yet, so the first is active. */
    public int active;

    public InventoryTables(SlotTable2[] tables, String title) {
        this.tables = tables;
        this.title = title;
    }

    /** Where the active table stands in tables. */
    public int activeIndex() {
        return this.active;
    }
}
