package app.core;

/** An item list's view of its owner, whose entries Mapper's kinds 26 and 28 select. */
public class ItemSub0 {
    public final EntryOwner owner;

    public ItemSub0(EntryOwner owner) {
        this.owner = owner;
    }
}
