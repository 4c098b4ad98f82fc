/*
 * Offers one static lookup, getState, which returns null for every tier.
 */
package app.core;

public class BaseEventHandler {
    public static ViewState getState(StorageTier arg0) {
        return null;
    }
}
