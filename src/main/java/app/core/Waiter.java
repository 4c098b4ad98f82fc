package app.core;

/**
 * Given the segment and cell index the waiter parks in, so that cancelling can clear that cell.
 */
public interface Waiter {
    void invokeOnCancellation(final RefCountedNode node, final int index);
}
