package app.core;

/**
 * One page of a slot panel's record (/a/1/3/1): the owner and frame index of each of its four
 * slots, then the primary and secondary ids its marked records list, with the archive and page it
 * was read from.
 */
public final class SlotSheet {
    public NdsRom source;
    public int page;
    public byte[] owners;
    public byte[] frames;
    public byte[] primaryIds;
    public byte[] secondaryIds;

    /** The owner of slot {@code index} (0 to 3); a negative owner marks an empty slot. */
    public final byte ownerAt(int index) {
        return this.owners[index];
    }
}
