package app.core;

/**
 * Adds nothing to DialogOptionPage; the view and lookup table are passed straight through.
 */
public final class ViewController extends DialogOptionPage {

    /** Constructors **/
    // region

    public ViewController(DialogView view, LookupTable lookupTable) {
        super(view, lookupTable);
    }

    // endregion

}
