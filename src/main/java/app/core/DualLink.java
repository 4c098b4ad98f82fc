/*
 * A final SpecHolder subclass that only forwards its constructors to the superclass.
 */
package app.core;

public final class DualLink extends SpecHolder {
    public DualLink() {
    }

    public DualLink(RectPainter other1, RectPainter other2) {
        super(other1, other2);
    }

    public DualLink(DualLink other) {
        super(other);
    }
}
