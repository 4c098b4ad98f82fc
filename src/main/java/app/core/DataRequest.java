package app.core;

public final class DataRequest extends ActionBase2 {
    /**
     * Adds no behaviour; both arguments go straight to ActionBase2.
     */
    public DataRequest(DialogView handler, LookupTable table) {
        super(handler, table);
    }
}
