/*
 * A LoadedCallbackHolder whose enabled flag is fixed at true when it is constructed.
 */
package app.core;

public final class EnabledFlag extends LoadedCallbackHolder {

    /** Fields **/
    // region

    public final boolean enabled;

    public EnabledFlag() {
        enabled = true;
    }

    // endregion

}
