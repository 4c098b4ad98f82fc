package app.core;

/** Something that holds a selected index and the slot shown for it. */
public class SlotOwner {

    public int index;
    public Object slot;
}
