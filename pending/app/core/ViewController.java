package app.core;

/**
 * Adds nothing to ControllerBase; the view and lookup table are passed straight through.
 */
public final class ViewController extends ControllerBase {

    /** Constructors **/
    // region

    public ViewController(DialogView view, LookupTable lookupTable) {
        super(view, lookupTable);
    }

    // endregion

}
