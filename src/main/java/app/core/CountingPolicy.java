package app.core;

/**
 * Ends the row on every eighth cell added; for example cells 8 and 16 end a row.
 */
public final class CountingPolicy extends TableWidget2 {

    public int counter = 0;
    public final int interval;

    public CountingPolicy() {
        interval = 8;
    }

    @Override
    public final Cell2 layoutCell(Widget widget0) {
        Cell2 cell = model.add(widget0);
        int temp = this.counter + 1;
        this.counter = temp;
        if (temp >= this.interval) {
            // Reset before the row ends, so the count starts over.
            this.counter = 0;
            cell.row();
        }
        return cell;
    }
}
