/*
 * Keeps two cell maps keyed by int, one for drag events and one for the rest. enqueue uses the
 * flag to pick the map and stores the cell under the given index.
 */
package app.core;

public final class EventQueues
{
    public final IntKeyMap normalQueue;

    public final IntKeyMap dragQueue;

    public EventQueues()
    {
        this.normalQueue = new IntKeyMap();
        this.dragQueue = new IntKeyMap();
    }

    public final void enqueue(int index, Cell item, boolean isDrag)
    {
        ((isDrag) ? this.dragQueue : this.normalQueue).setItem(index, item);
    }
}
