/*
 * Holds no state: both constructors take their arguments and keep none.
 */
package app.core;

public class DeferredStep {
    public DeferredStep() {
    }

    public DeferredStep(DeferredActionTask arg0, int arg1) {
    }
}
