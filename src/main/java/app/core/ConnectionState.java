/*
 * Mutable holder for a loader and three input arrays, each of which starts null.
 */
package app.core;

public final class ConnectionState {
    public ModelNode loader;
    public ArrayBase primaryInput = null;
    public ArrayBase secondaryInput = null;
    public ArrayBase tertiaryInput = null;
}
