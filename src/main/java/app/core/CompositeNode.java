package app.core;

/**
 * A composite node.
 *
 * <h2>Dirty propagation</h2>
 * {@link #markDirty()} floods the dirty flag downward through the entire subtree.
 */
public final class CompositeNode extends SceneNode4 {
    public final ChildSet children2 = new ChildSet();

    // -------------------------------------------------------------------------
    // Dirty propagation
    // -------------------------------------------------------------------------

    @Override
    public void markDirty() {
        dirty = true;
        for (int i = 0; i < children2.items.size; i++) ((SceneNode4) children2.items.get(i)).markDirty();
    }
}
