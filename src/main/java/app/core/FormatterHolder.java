package app.core;

/** A chart whose axis labels a value formatter writes; the formatter gets the label's entry. */
public class FormatterHolder {

    public final Chart chart;

    public FormatterHolder(Chart chart) {
        this.chart = chart;
    }

    /** The chart's label settings. */
    public static class Chart {
        public LabelFormatter labelFormatter = String::valueOf;
    }

    /** Writes the label of an entry. */
    public interface LabelFormatter {
        String formatLabel(Object entry);
    }
}
