/*
 * Holds a pair of update hooks; both methods do nothing.
 */
package app.core;

public class EditSession {
    public void beginUpdate() {
    }

    public void endUpdate() {
    }
}
