package app.core;

/**
 * A view that reports, one line per entry, the entries found in its store's active table
 * (DispatchConsumer kind 1 writes the lines). Nothing sets store yet.
 */
public class ReportView {
    public InventoryTables store;
}
