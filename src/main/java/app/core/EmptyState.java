/*
 * A Drawable2 with no bounds, since getBounds returns null, whose visibility is fixed by the
 * active flag given at construction and shown by toString as Active or New.
 */
package app.core;

public final class EmptyState implements Drawable2 {

    public final boolean active;

    public EmptyState(boolean active)
    {
        this.active = active;
    }

    @Override
    public ConstantFlag getBounds() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return active;
    }

    @Override
    public String toString()
    {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
