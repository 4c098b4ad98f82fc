package app.core;

public final class DataRequest extends DialogOptionPage {
    /**
     * Adds no behaviour; both arguments go straight to DialogOptionPage.
     */
    public DataRequest(DialogView handler, LookupTable table) {
        super(handler, table);
    }
}
