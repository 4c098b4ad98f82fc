/*
 * Declares two callbacks, handleError and handleItem, each receiving one untyped object.
 */
package app.core;

public interface ValueListener {

    /** Contract **/
    // region

    void handleError(Object object);

    void handleItem(Object object);

    // endregion

}
