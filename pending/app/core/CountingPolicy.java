package app.core;

/**
 * Calls flush on every eighth cell added; for example cells 8 and 16 flush.
 */
public final class CountingPolicy extends TableWidget2 {

    public int counter = 0;
    public final int interval;

    public CountingPolicy() {
        interval = 8;
    }

    @Override
    public final Cell2 layoutCell(Widget widget0) {
        Cell2 cell = model.addWidget(widget0);
        int temp = this.counter + 1;
        this.counter = temp;
        if (temp >= this.interval) {
            // Reset before flush, so the count starts over whatever flush does.
            this.counter = 0;
            cell.flush();
        }
        return cell;
    }
}
