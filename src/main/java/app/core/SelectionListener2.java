package app.core;

/**
 * Called with the selected node and its index.
 */
public interface SelectionListener2 {
    void onSelected(final RefCountedNode node, final int index);
}
