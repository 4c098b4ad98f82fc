package app.core;

public class RowFilter {
    public ColorMode mode;

    public Object compact;

    public Object query;

    public RowFilter() {
    }

    public RowFilter(int arg0) {
    }
}
