package app.core;

public final class DataRequest extends ActionBase2 {
    /**
     * Adds no behaviour; both arguments go straight to ActionBase2.
     */
    public DataRequest(Handler3 handler, LookupTable table) {
        super(handler, table);
    }
}
