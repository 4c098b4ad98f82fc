package app.core;

/**
 * One row of a chart: where its entries start in the chart's file, how many there are, and the
 * state rows read from them (rows[j] for entry j).
 */
public final class ChartCell {
    public final ChartInfo chart;
    public final int offset;
    public final short count;
    public final StateHolder[][] rows;

    public ChartCell(ChartInfo chart, int offset, short count) {
        this.chart = chart;
        this.offset = offset;
        this.count = count;
        this.rows = new StateHolder[count][];
    }
}
