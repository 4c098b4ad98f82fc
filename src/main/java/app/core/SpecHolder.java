/*
 * Holder whose constructors accept arguments but store nothing and keep no state.
 */
package app.core;

public class SpecHolder {

    public SpecHolder(RectPainter spec1, RectPainter spec2) {
    }

    public SpecHolder(SpecHolder other) {
    }

    public SpecHolder() {
    }
}
