package app.core;

/**
 * Adds nothing to ActionBase2; the view and lookup table are passed straight through.
 */
public final class ViewController extends ActionBase2 {

    /** Constructors **/
    // region

    public ViewController(DialogView view, LookupTable lookupTable) {
        super(view, lookupTable);
    }

    // endregion

}
