/*
 * A mutable slot holding a task's priority, index and owning Frame2, with deadline starting at -1
 * and both flags starting false.
 */
package app.core;

public final class TaskSlot {
    public final int priority;
    public final int index;
    public final Frame2 owner;
    public long deadline = -1;
    public boolean active;
    public boolean cancelled = false;

    public TaskSlot(int priority, int index, Frame2 owner) {
        this.priority = priority;
        this.index = index;
        this.owner = owner;
    }
}
