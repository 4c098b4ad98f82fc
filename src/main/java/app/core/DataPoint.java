package app.core;

/**
 * A value in a chart; a chart's points run oldest first.
 */
public final class DataPoint {
    public final int value;

    public DataPoint(int value) {
        this.value = value;
    }
}
